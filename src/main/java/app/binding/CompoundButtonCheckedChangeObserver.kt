package app.binding

import android.widget.CompoundButton
import app.lifecycle3.a_2
import io.reactivex.rxjava3.core.Observer
/**
 * Forwards checked-state changes while i_2.get() is false; b() removes the listener from the
 * button.
 */
class CompoundButtonCheckedChangeObserver(
    view: CompoundButton,
    observer: Observer<Any>) : a_2(), CompoundButton.OnCheckedChangeListener {

    private val view: CompoundButton = view
    private val observer: Observer<Any> = observer

    override fun b() {
        view.setOnCheckedChangeListener(null)
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!i_2.get()) {
            observer.onNext(isChecked)
        }
    }
}
