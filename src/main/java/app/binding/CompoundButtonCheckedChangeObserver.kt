/*
 * Turns a CompoundButton's checked changes into Boolean emissions on an RxJava observer.
 * TextChangeFlow creates it and passes it to the observer as the disposable.
 */
package app.binding

import android.widget.CompoundButton
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer
/**
 * Forwards checked-state changes until disposed; onDispose removes the listener from the
 * button.
 */
class CompoundButtonCheckedChangeObserver(
    view: CompoundButton,
    observer: Observer<Any>) : MainThreadDisposable(), CompoundButton.OnCheckedChangeListener {

    private val view: CompoundButton = view
    private val observer: Observer<Any> = observer

    override fun onDispose() {
        view.setOnCheckedChangeListener(null)
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Callbacks that arrive after disposal are dropped.
        if (!isDisposed) {
            observer.onNext(isChecked)
        }
    }
}
