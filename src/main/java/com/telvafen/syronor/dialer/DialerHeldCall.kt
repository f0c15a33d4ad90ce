package com.telvafen.syronor.dialer

/** The dialer's state while a call waits on hold: the call that was put on hold. */
data class DialerHeldCall(val originalCall: Any?) : DialerState
