package listeners

import android.view.View
import com.telvafen.syronor.dialer.keypad.KeypadView

/**
 * The keypad's side buttons, by kind: 0 the right button as delete, 1 the left button (contacts
 * search), 2 the right button as back (DTMF keypad).
 */
class KeypadClickListener(private val keypadView: KeypadView, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        keypadView.buttonsSubject.emit(
            when (kind) {
                0 -> KeypadView.ButtonType.Delete
                1 -> KeypadView.ButtonType.Search
                else -> KeypadView.ButtonType.Back
            }
        )
    }
}
