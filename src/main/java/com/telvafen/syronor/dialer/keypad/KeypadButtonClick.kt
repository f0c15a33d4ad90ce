package com.telvafen.syronor.dialer.keypad

/**
 * Whether a press of this side or main button is taken at once. The Call button is not: the
 * in-call screen only takes it a moment after it starts, so a tap that was meant for the screen
 * before does not place a call.
 */
val KeypadView.ButtonType.dispatchImmediately: Boolean get() = this != KeypadView.ButtonType.Call
