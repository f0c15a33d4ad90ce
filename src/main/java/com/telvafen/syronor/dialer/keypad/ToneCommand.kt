package com.telvafen.syronor.dialer.keypad

/** A key tone command from the keypad, played through ToneSettings when tone feedback is on. */
data class ToneCommand(val tone: Any?)
