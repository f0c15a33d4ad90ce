package app.call

import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

/**
 * Error hook of an incoming SIP call's setup chain: writes the failure to the call manager's log.
 * kind picks the step named in the message (0: telecom did not permit the call, else: processing
 * the permitted call failed). The container itself is torn down by the chain's dispose stage.
 */
class IncomingCallErrorLogger(private val engine: SipCallManager, private val callData: CallData, private val kind: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val step = if (kind == 0) "telecom refused the incoming call" else "processIncomingSipCall failed"
        if (engine.logger.level <= LogLevel.Error) {
            engine.logger.writer.write(
                LogLevel.Error,
                SipCallManager.TAG,
                formatErrorMessage(error, "$step, id=" + callData.uuid, false)
            )
        }
    }
}
