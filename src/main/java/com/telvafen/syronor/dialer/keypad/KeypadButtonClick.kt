package com.telvafen.syronor.dialer.keypad

/**
 * Whether a press of this side or main button of the in-call keypad is taken at once. Drop (the
 * main button outside add-call mode, which hangs the call up) is not: the in-call screen only
 * takes it a moment after it starts, so a tap that was meant for the screen before does not end
 * the call. Call (the main button in add-call mode, which the user opens and types the number
 * into on this screen) is taken at once.
 */
val KeypadView.ButtonType.dispatchImmediately: Boolean get() = this != KeypadView.ButtonType.Drop
