package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.telvafen.syronor.dialer.keypad.KeypadView
import dialing.DialKey

/**
 * A digit key touched down: the key goes to the keypad's touch stream (its tone plays while the
 * key is pressed). The touch is not consumed, so the click still follows.
 */
class DigitTouchListener(private val keypadView: KeypadView, private val key: DialKey) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            keypadView.touchSubject.emit(key)
        }
        return false
    }
}
