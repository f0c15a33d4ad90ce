/*
 * Forwards each click on the view to the observer as a Unit event until the emitter is disposed.
 * Disposing clears the view's click listener.
 */
package app.view

import android.view.View
import app.disposable.ViewListenerDisposable
import app.reactive.EventObserver
class ViewClickEmitter(
    val view: View,
    val observer: EventObserver
) : ViewListenerDisposable(), View.OnClickListener {
    override fun onDispose() = view.setOnClickListener(null)

    override fun onClick(v: View) {
        if (!disposed.get()) {
            observer.onEvent(Unit)
        }
    }
}
