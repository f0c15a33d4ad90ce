package viewevents

import android.view.View
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import com.jakewharton.rxbinding4.internal.checkMainThread
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * The events of one view, by kind: 6 is its long clicks (handled asks whether a long click is
 * consumed; only consumed ones are sent), any other kind its clicks. Disposing removes the listener.
 */
class ViewEventFlow(private val view: View, private val kind: Int, private val handled: () -> Boolean) :
    Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        if (kind != 6) {
            view.clicks().subscribe(observer)
            return
        }
        if (!checkMainThread(observer)) return
        val listener = LongClickListener(view, handled, observer)
        observer.onSubscribe(listener)
        view.setOnLongClickListener(listener)
    }

    private class LongClickListener(
        private val view: View,
        private val handled: () -> Boolean,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {
            if (isDisposed) return false
            if (handled()) {
                observer.onNext(Unit)
                return true
            }
            return false
        }

        override fun onDispose() {
            view.setOnLongClickListener(null)
        }
    }
}
