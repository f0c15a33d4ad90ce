package app.calls

import app.call2.CallState2

/**
 * A call as the call lists hold it: its state, its rank among the calls (lower first on a tie)
 * and the time it began, by which the lists order calls.
 */
data class CallRef(
    val state: CallState2,
    val priority: Int,
    @JvmField val timestamp: Long,
)
