package com.telvafen.syronor.dialer.keypad

/** What the keypad asks of the in-call screen around it. */
sealed class KeypadUiAction {
    /** Hide the keypad, back to the call's buttons. */
    object CloseKeypad : KeypadUiAction()

    /** Leave the in-call screen (back pressed with the keypad closed). */
    object NavigateBack : KeypadUiAction()
}
