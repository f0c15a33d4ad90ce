package dialing

import android.view.KeyEvent

/** A keypad key and the key code it types (digits, star, pound, and plus from a long 0). */
enum class DialKey(@JvmField val keyCode: Int) {
    D0(KeyEvent.KEYCODE_0),
    D1(KeyEvent.KEYCODE_1),
    D2(KeyEvent.KEYCODE_2),
    D3(KeyEvent.KEYCODE_3),
    D4(KeyEvent.KEYCODE_4),
    D5(KeyEvent.KEYCODE_5),
    D6(KeyEvent.KEYCODE_6),
    D7(KeyEvent.KEYCODE_7),
    D8(KeyEvent.KEYCODE_8),
    D9(KeyEvent.KEYCODE_9),
    Star(KeyEvent.KEYCODE_STAR),
    Pound(KeyEvent.KEYCODE_POUND),
    Plus(KeyEvent.KEYCODE_PLUS),
}
