package clicks

import android.view.View
import com.telvafen.syronor.dialer.keypad.KeypadView

/**
 * The keypad's clicks that carry a value, by kind: 14 the main button with its action, 15 a digit
 * key with its key.
 */
class ActionClickListener(private val keypadView: KeypadView, private val kind: Int, private val value: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            14 -> keypadView.mainButtonSubject.emit(value)
            else -> keypadView.keySubject.emit(value)
        }
    }
}
