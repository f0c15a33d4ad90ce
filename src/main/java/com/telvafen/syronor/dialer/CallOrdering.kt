package com.telvafen.syronor.dialer

import app.call2.CallConnection
import app.call2.CallState2

/**
 * The order of the dialer's call list (kind 0, CallStateFunctions.SORT_CALLS): ringing calls
 * first, then calls being set up, talking, and held last; among equals the one started first.
 */
class CallOrdering(private val kind: Int) : Comparator<CallConnection> {
    override fun compare(a: CallConnection, b: CallConnection): Int {
        val byState = rank(a.stateSubject.value).compareTo(rank(b.stateSubject.value))
        return if (byState != 0) byState else a.startTime.compareTo(b.startTime)
    }

    private fun rank(state: CallState2?): Int = when (state) {
        CallState2.RINGING -> 0
        CallState2.DIALING -> 1
        CallState2.ACTIVATION -> 2
        CallState2.ACTIVE -> 3
        CallState2.HOLDING -> 4
        CallState2.HELD -> 5
        CallState2.DISCONNECTED, null -> 6
    }
}
