package handlers

import app.call.SipCallManager
import app.desktop.LogLevel
import app.shared.formatErrorMessage

/**
 * The SIP core's error steps (CallPipelineMapper), by kind. Kind 18 logs a failed incoming call:
 * the call is not shown, the core goes on.
 */
class CallManagerHandler(private val kind: Int, private val engine: SipCallManager) :
    io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val logger = engine.logger
        if (logger.level <= LogLevel.Error) {
            logger.writer.write(LogLevel.Error, SipCallManager.TAG, formatErrorMessage(error, "processIncomingSipCall failed", false))
        }
    }
}
