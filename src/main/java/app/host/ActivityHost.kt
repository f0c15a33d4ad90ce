package app.host

/**
 * An activity that runs the screens' pickers for them (a dialog over the activity) and reports
 * the answer back.
 */
interface ActivityHost {
    /** Shows picker [kind] and calls [onResult] once with the choice, or with false when cancelled. */
    fun showPicker(kind: Int, onResult: (Any) -> Unit)
}
