package com.telvafen.syronor.dialer

/**
 * Hold requests the keypad sends to the current call's view model: TempHold puts the call on the
 * temporary hold that [DialerMode.QuitTempHold] leaves (before a call is added).
 */
enum class HoldType {
    TempHold,
}
