package core

/** A key pressed on the keypad, as the key code that the keypad screen types ([keyCode]). */
data class DtmfEvent(val keyCode: Int)
