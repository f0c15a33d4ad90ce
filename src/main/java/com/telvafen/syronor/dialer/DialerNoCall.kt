package com.telvafen.syronor.dialer

/** The dialer's state when it has no call to show: the plain keypad. */
object DialerNoCall : DialerState {
    @JvmField
    val INSTANCE: DialerNoCall = this
}
