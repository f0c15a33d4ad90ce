package app.sip

import app.call.CallContainer
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Action

/** What runs on a SIP call once an engine request done on it completes; kind 0: the call is now held. */
class SipCallLambda(private val call: CallContainer, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> if (call.logger.level <= LogLevel.Debug) {
                call.logger.sink.log(LogLevel.Debug, CallContainer.TAG, "hold done")
            }
        }
    }
}
