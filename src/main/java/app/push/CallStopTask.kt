/*
 * Ends a ringing call named by a PUSH stop request, as an Rx Action whose work is chosen by mode.
 * PushService.handleCall runs mode 0 as the action itself on the main thread and mode 1 after it
 * completes, so the search-and-terminate step always comes before the log line.
 */
package app.push

import app.call.DisconnectReason
import app.call2.CallConnection as SipCall
import app.call.SipCallManager
import app.call2.CallManager
import io.reactivex.rxjava3.functions.Action

class CallStopTask(
    val pushService: PushService,
    val replaces: String,
    val mode: Int,
) : Action {

    override fun run() {
        when (mode) {
            0 -> {
                val telephony = pushService.telephony as CallManager
                val callInstanceId = replaces

                val core = telephony.core as SipCallManager
                core.log.i(SipCallManager.TAG) { "stopCall, replaces=$callInstanceId" }
                // Matching is on each call's info.callId, not on the map key; the first match
                // wins, and no match only logs a warning.
                val call: SipCall? = core.calls.callsById.values.firstOrNull { callInstanceId == it.info.callId }
                if (call != null) {
                    // only calls that are not active yet are terminated
                    if (call.connection == null) {
                        call.handle(DisconnectReason.TERMINATE)
                    } else {
                        core.log.i(SipCallManager.TAG) { "stopCall - call is active, ignore" }
                    }
                } else {
                    core.log.w(SipCallManager.TAG) { "stopCall - call is not found" }
                }
            }

            else -> {
                val push = pushService
                val tag2 = PushService.TAG
                push.log.i(tag2) { "canceled the call with replaces $replaces" }

            }
        }
    }
}
