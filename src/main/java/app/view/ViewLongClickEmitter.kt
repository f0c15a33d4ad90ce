/*
 * Turns long clicks into Unit events when the condition holds, and consumes the long click only in
 * that case.
 */
package app.view

import android.view.View
import app.disposable.ViewListenerDisposable
import app.reactive.EventObserver
class ViewLongClickEmitter(
    val view: View,
    val condition: () -> Boolean,
    val observer: EventObserver
) : ViewListenerDisposable(), View.OnLongClickListener {
    override fun onDispose() = view.setOnLongClickListener(null)

    override fun onLongClick(v: View): Boolean {
        if (!disposed.get()) {
            try {
                if (condition()) {
                    observer.onEvent(Unit)
                    return true
                }
            } catch (t: Exception) {
                observer.onError(t)
                dispose()
            }
        }
        return false
    }
}
