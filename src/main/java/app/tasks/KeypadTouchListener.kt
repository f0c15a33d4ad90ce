/*
 * Reports the press and release of one dialpad digit button as Start and Stop events on the
 * keypad's digitTouches stream.
 */
package app.tasks

import android.view.MotionEvent
import android.view.View

import com.telvafen.syronor.dialer.keypad.KeypadView

import app.desktop.DialpadDigit

class KeypadTouchListener(val keypad: KeypadView, val digit: DialpadDigit) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val keypad = keypad
        val digit = digit
        when (event.action) {
            0 -> keypad.digitTouches.onNext(KeypadTouchEvent(ButtonAction.Start, digit))
            // Codes 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL, so a cancelled gesture
            // still emits Stop.
            1, 3 -> keypad.digitTouches.onNext(KeypadTouchEvent(ButtonAction.Stop, digit))
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false
    }
}
