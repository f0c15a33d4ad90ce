/*
 * Observable over one widget value, chosen by which public constructor built it: a
 * CompoundButton's checked state, a UserInput's after-change events, or a TextView's text.
 * getValue reads the current value by casting the stored view back to the type its constructor
 * took. subscribeSource attaches a CompoundButtonCheckedChangeObserver or a TextViewTextWatcher,
 * which then forwards later changes to the observer.
 */
package app.binding

import android.widget.CompoundButton
import android.widget.TextView
import app.observables.ValueObservable
import app.shared.checkMainThread
import com.telvafen.widget.UserInput
import io.reactivex.rxjava3.core.Observer
class TextChangeFlow private constructor(type: Int, view: TextView) : ValueObservable() {

    private val view: TextView = view

    // 0: checked state of a button, 1: after-change events of a UserInput, 2: text of a TextView
    private val type2: Int = type

    /**
     * The overload is picked by the argument's static type: a value typed as UserInput or
     * CompoundButton reaches these constructors, and one typed only as TextView gets type 2. The
     * casts in getValue and subscribeSource rely on that pairing.
     */
    constructor(input: UserInput) : this(1, input)
    constructor(button: CompoundButton) : this(0, button)
    constructor(view: TextView) : this(2, view)

    override fun getValue(): Any? {
        when (type2) {
            0 -> {
                return (view as CompoundButton).isChecked
            }

            1 -> {
                val input = view as UserInput
                return TextViewAfterTextChangeEvent(input, input.editableText)
            }

            else -> {
                return this.view.getText()
            }
        }
    }

    override fun subscribeSource(observer: Observer<Any>) {
        when (type2) {
            0 -> {
                if (checkMainThread(observer)) {
                    val button = view as CompoundButton
                    val listener =
                        CompoundButtonCheckedChangeObserver(
                            button, observer
                        )
                    observer.onSubscribe(listener)
                    button.setOnCheckedChangeListener(listener)
                }
            }

            1 -> {
                // Types 1 and 2 subscribe without the checkMainThread gate used for the button.
                val input = view as UserInput
                val watcher = TextViewTextWatcher(input, observer)
                observer.onSubscribe(watcher)
                input.addTextChangedListener(watcher)
            }

            else -> {
                val watcher = TextViewTextWatcher(view, observer)
                observer.onSubscribe(watcher)
                view.addTextChangedListener(watcher)
            }
        }
    }
}
