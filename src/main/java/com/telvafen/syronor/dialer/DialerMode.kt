package com.telvafen.syronor.dialer

/**
 * Mode requests the keypad sends to the current call's view model. QuitTempHold leaves the
 * temporary hold the keypad put the call on (before a transfer or conference dial).
 */
enum class DialerMode {
    QuitTempHold,
}
