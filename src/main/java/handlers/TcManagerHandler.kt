package handlers

import app.call.SipCallManager
import app.desktop.LogLevel
import telecom.TcManager

/**
 * Applies a telecom sink to the SIP core (CallPipelineMapper kind 3), by kind. Kind 6 runs once no
 * call containers are left: the core's calls go through [tcManager] from now on.
 */
class TcManagerHandler(
    private val engine: SipCallManager,
    private val kind: Int,
    private val tcManager: TcManager,
) : io.reactivex.rxjava3.functions.Consumer<Any> {
    override fun accept(containers: Any) {
        val logger = engine.logger
        if (logger.level <= LogLevel.Info) {
            logger.writer.write(LogLevel.Info, SipCallManager.TAG, "telecom sink ${tcManager.getTag()} applied, no calls left")
        }
        engine.sink = tcManager
    }
}
