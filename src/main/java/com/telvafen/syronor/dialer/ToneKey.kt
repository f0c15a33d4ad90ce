package com.telvafen.syronor.dialer

/** A key pressed on the keypad while key tones are on: the key whose tone is played. */
data class ToneKey(val key: Any?)
