package app.ordering

import app.assistant.CallStateData
import app.assistant.SipServiceController
import app.call2.CallState2

/**
 * The order in which calls compete for the service notification: the call on screen first, then
 * a ringing call, then calls being set up, talking, and held last; among equals the one answered
 * first.
 */
class CallOrdering(private val controller: SipServiceController) : Comparator<CallStateData> {

    override fun compare(a: CallStateData, b: CallStateData): Int {
        if (a.isCurrent != b.isCurrent) {
            return if (a.isCurrent) -1 else 1
        }
        val byState = rank(a.state).compareTo(rank(b.state))
        if (byState != 0) {
            return byState
        }
        val first = a.establishedTime
        val second = b.establishedTime
        return when {
            first == null && second == null -> 0
            first == null -> 1
            second == null -> -1
            else -> first.compareTo(second)
        }
    }

    private fun rank(state: CallState2): Int = when (state) {
        CallState2.RINGING -> 0
        CallState2.DIALING -> 1
        CallState2.ACTIVATION -> 2
        CallState2.ACTIVE -> 3
        CallState2.HOLDING -> 4
        CallState2.HELD -> 5
        CallState2.DISCONNECTED -> 6
    }
}
