package core

/** A key pressed on the keypad, as the key code that the keypad screen types ([digit]). */
data class DtmfEvent(val digit: Int)
