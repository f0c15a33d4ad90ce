package handlers

import app.desktop.LogLevel
import io.reactivex.rxjava3.core.Completable
import telecom.TelecomProvider
import io.reactivex.rxjava3.functions.Function

/**
 * Telecom's answers to the SIP core (CallPipelineMapper), by kind. Kind 13 takes the "use telecom
 * API" setting when telecom has not answered in time: with the setting on, the stall is logged as
 * telecom's, so the recoverable error that follows can be told apart from a call failure.
 */
class TelecomSettingHandler(private val kind: Int, private val provider: TelecomProvider) : Function<Any, Completable> {
    override fun apply(value: Any): Completable {
        val enabled = value as Boolean
        if (enabled && provider.log.level <= LogLevel.Warning) {
            provider.log.writer.write(LogLevel.Warning, TelecomProvider.logTag, "telecom API is on and did not answer")
        }
        return Completable.complete()
    }
}
