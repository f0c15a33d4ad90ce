package app.desktop

/**
 * Builds a named per-call timeout (index 80 of the component): SipCallManager keeps one for
 * "Ringing" and one for "Initializing", and [onTimeout] gets the id of a call that stayed too long.
 */
interface CallTimerFactory {
    fun create(name: String, onTimeout: (String) -> Unit): StateTimer
}
