package ui

import io.reactivex.rxjava3.subjects.Subject

/**
 * A small action of a screen, [kind] choosing which: 14 passes a click on to [target], a subject
 * of the screen (a context menu item's relay), as Unit.
 */
class UiAction(val kind: Int, val target: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (target as Subject<Any>).onNext(Unit)
    }
}
