/*
 * Call action carrying a list of call sessions, exposed again as calls.
 */
package com.telvafen.syronor.dialer

import app.call2.SessionSource as CallSession

data class ListUpdate(val callsList: List<CallSession>) : CallAction {
    val calls: List<CallSession> get() = callsList
}
