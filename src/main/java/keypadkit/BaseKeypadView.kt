package keypadkit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.tasks.KeypadState
import com.telvafen.syronor.dialer.keypad.ExtensionStatus
import io.reactivex.rxjava3.core.Observable

/**
 * The keypad's number screen as the dialer drives it: the typed number, the name and extension
 * status of whoever it belongs to, a backspace button and a read-only mode. KeypadScreen is the
 * implementation.
 */
abstract class BaseKeypadView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int,
    flags: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /** The typed text, each time it changes. */
    abstract val textChangesStream: Observable<*>

    abstract var showBackspace: Boolean

    abstract fun setReadOnly(readOnly: Boolean)

    abstract fun setText(text: String)

    abstract fun setCallerName(name: String)

    abstract fun setStatus(status: ExtensionStatus)

    /** Shows a keypad state: its number, the name found for it and its extension status. */
    open fun render(state: Any?) {
        if (state is KeypadState) {
            setText(state.input)
            setCallerName(state.name ?: "")
            setStatus(state.status)
        }
    }
}
