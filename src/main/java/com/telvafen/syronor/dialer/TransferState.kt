package com.telvafen.syronor.dialer

import app.call2.CallHandle

/**
 * What the transfer dialog shows: the calls as they stand, the extension's session the transfer
 * runs in (null without one), the call to transfer, and the numbers it may go to.
 */
data class TransferState(val calls: Any?, val session: Any?, val transferCall: CallHandle?, val targets: List<Any?>)
