package com.telvafen.syronor.dialer.keypad

/**
 * A press of one of the keypad's side or main buttons. The Call button is not dispatched at once:
 * the in-call screen only takes it a moment after it starts, so a tap that was meant for the
 * screen before does not place a call.
 */
data class KeypadButtonClick(val type: KeypadView.ButtonType) {
    val dispatchImmediately: Boolean get() = type != KeypadView.ButtonType.Call
}
