/*
 * Wraps an AdapterView's item selection listener as an Observable. Each subscription installs its
 * own Listener, which is also the subscriber's Disposable, so disposing detaches it from the view.
 * The view holds one selection listener, so a later subscription replaces an earlier one's.
 */
package app.widgets

import android.widget.AdapterView
import android.view.View
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The selected position of [view] (kind 0): the current position on subscribe, then every new
 * selection; a cleared selection gives AdapterView.INVALID_POSITION. Disposing removes the
 * listener.
 */
class ItemSelectionObservable(private val view: AdapterView<*>, private val kind: Int) : Observable<Int>() {

    override fun subscribeActual(observer: Observer<in Int>) {
        val listener = Listener(view, observer)
        // The observer gets its Disposable before any value, as the Observable contract requires,
        // so it can cancel even during the first emission.
        observer.onSubscribe(listener)
        view.onItemSelectedListener = listener
        observer.onNext(view.selectedItemPosition)
    }

    private class Listener(
        private val view: AdapterView<*>,
        private val observer: Observer<in Int>
    ) : AdapterView.OnItemSelectedListener, Disposable {
        private val disposed = AtomicBoolean()

        override fun onItemSelected(parent: AdapterView<*>?, selected: View?, position: Int, id: Long) {
            // Callbacks that arrive after dispose are dropped.
            if (!isDisposed) observer.onNext(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            if (!isDisposed) observer.onNext(AdapterView.INVALID_POSITION)
        }

        override fun dispose() {
            // compareAndSet lets only the first dispose clear the view's listener.
            if (disposed.compareAndSet(false, true)) view.onItemSelectedListener = null
        }

        override fun isDisposed(): Boolean = disposed.get()
    }
}
