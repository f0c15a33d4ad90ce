/*
 * Turns line callbacks into updates on a VceLine, with the index choosing which event the single
 * param carries and what type it is cast to. Index 0 settles a pending cancelPickupCall by its
 * replaces key. Indexes 1 and 2 push registration and connection flags to the line's subjects, 3
 * forwards an incoming Call, and any other index forwards a TunnelState. A param of the wrong type
 * makes the cast throw.
 */
package app.telephony

import app.counter.Counter
import app.desktop.LogLevel
import com.telvafen.vce.Call
import com.telvafen.vce.TunnelState

class LineEventHandler(
    private val owner: VceLine,
    private val index: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (index) {
            0 -> {
                val replaces = param as String
                if (owner.logger.level.ordinal <= LogLevel.Info.ordinal) {
                    owner.logger.sink.b(LogLevel.Info, VceLine.tag, "onRequestFinished - replaces=$replaces")
                }
                val pendingCalls = owner.pendingCalls
                // A replaces key with no pending callback, because it was already settled or never
                // requested, is ignored and releases no count.
                val callback = pendingCalls[replaces] ?: return
                // The entry is removed before the callback is invoked, so each callback runs once;
                // the release pairs with the increment in VceLine.cancelPickupCall.
                pendingCalls.remove(replaces)
                callback.invoke(true)
                Counter.release(owner.counter)
            }
            1 -> {
                val registered = param as Boolean
                if (owner.logger.level.ordinal <= LogLevel.Verbose.ordinal) {
                    owner.logger.sink.b(LogLevel.Verbose, VceLine.tag, "onRegistrationStateChange registered=$registered")
                }
                owner.registeredSubject.onNext(registered)
            }
            2 -> {
                val connected = param as Boolean
                if (owner.logger.level.ordinal <= LogLevel.Verbose.ordinal) {
                    owner.logger.sink.b(LogLevel.Verbose, VceLine.tag, "onLineConnected connected=$connected")
                }
                owner.connectedSubject.onNext(connected)
            }
            3 -> {
                val call = param as Call
                if (owner.logger.level.ordinal <= LogLevel.Verbose.ordinal) {
                    owner.logger.sink.b(LogLevel.Verbose, VceLine.tag, "onIncomingCall call=${call.callInfo}")
                }
                owner.incomingCalls.onNext(call)
            }
            else -> {
                // Tunnel states are forwarded without logging.
                val state = param as TunnelState
                owner.tunnelStates.onNext(state)
            }
        }
    }
}
