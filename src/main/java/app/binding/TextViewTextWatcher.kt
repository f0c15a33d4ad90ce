/*
 * TextWatcher that forwards a text view's changes to an observer and also serves as the
 * subscription's disposable. Built from a UserInput (type 0), it emits a
 * TextViewAfterTextChangeEvent from afterTextChanged. Built from a plain TextView (type 1), it
 * emits the changing CharSequence from onTextChanged. Each mode leaves the other callback empty,
 * and disposal removes the watcher from its view.
 */
package app.binding

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.telvafen.widget.UserInput
import com.jakewharton.rxbinding4.internal.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer
class TextViewTextWatcher private constructor(
    type: Int,
    view: TextView,
    observer: Observer<Any>
) : MainThreadDisposable(), TextWatcher {

    private val view: TextView = view
    private val observer: Observer<Any> = observer

    // 0 emits after-change events of a UserInput, 1 emits the changed text
    private val type2: Int = type

    /**
     * The overload follows the argument's static type: a value typed as UserInput selects type 0,
     * and one typed only as TextView selects type 1.
     */
    constructor(textView: UserInput, observer: Observer<Any>) : this(0, textView, observer)
    constructor(view: TextView, observer: Observer<Any>) : this(1, view, observer)

    override fun afterTextChanged(editable: Editable) {
        when (type2) {
            0 -> {
                val event = TextViewAfterTextChangeEvent(
                    view as UserInput,
                    editable
                )
                observer.onNext(event)
            }

            else -> {
            }

        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onDispose() {
        when (type2) {
            0 -> {
                (view as UserInput).removeTextChangedListener(this)
            }

            else -> {
                // Removal must target the same view the watcher was added to, or callbacks keep
                // arriving after disposal.
                view.removeTextChangedListener(this)
            }
        }
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (type2) {
            0 -> {
            }

            else -> {
                if (!isDisposed) {
                    observer.onNext(charSequence)
                }
            }

        }
    }
}
