package listeners

import android.view.View
import com.telvafen.syronor.dialer.keypad.KeypadView
import dialing.DialKey

/**
 * Long clicks on the keypad, by kind: 0 the delete button clears the whole number, 1 the 0 key
 * types a plus.
 */
class KeypadLongClickListener(private val keypadView: KeypadView, private val kind: Int) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> keypadView.buttonsSubject.emit(KeypadView.ButtonType.Clear)
            else -> keypadView.keySubject.emit(DialKey.Plus)
        }
        return true
    }
}
