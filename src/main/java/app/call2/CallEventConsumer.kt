/*
 * Routes values from several Rx streams into CallManager by caseId, casting the untyped value to
 * the type that case expects, so a value of the wrong type throws ClassCastException. Cases 1 to 4
 * only log the call count, mute state, makeCallImpl failures and registration. Case 0 runs pending
 * pickups on foreground events when the app is background-restricted. Any other caseId pushes a
 * numeric value into the SIP core as a CoreConfig.
 */
package app.call2

import app.desktop.LogLevel

import app.assistant.ForegroundState

import app.dispatch4.RestrictionModeChecker

import app.callflow.FragmentHelpers

import app.dispatch.appendBoolean

import app.call.CoreConfig
import app.call.SipCallManager

import app.shared.formatErrorMessage

import io.reactivex.rxjava3.functions.Consumer

class CallEventConsumer(
    private val controller: CallManager,
    private val caseId: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (caseId) {
            0 -> {
                // The ForegroundState is only cast, never read, so each emission simply triggers
                // the restriction check.
                value as ForegroundState
                val manager = controller
                val registry = manager.featureRegistry
                val restricted = RestrictionModeChecker.isBackgroundRestricted(manager.context, registry)
                if (restricted) {
                    val tag = CallManager.LOG_TAG
                    val level = LogLevel.Verbose
                    val logger = manager.logger
                    // Only the verbose message depends on the logger level; the pickups below run
                    // whenever the app is restricted, whatever the level.
                    if (logger.level.compareTo(level) <= 0) {
                        val message = "background-restricted app went to foreground, triggering pending pickups"
                        logger.sink.write(level, tag, message)
                    }
                    manager.performPendingPickups()
                }
            }
            1 -> {
                val calls = value as List<*>
                val logger = controller.logger
                val tag = CallManager.LOG_TAG
                val level = LogLevel.Info
                if (logger.level.compareTo(level) <= 0) {
                    // The message combines the prefix with the list size, for example 3 for a list
                    // of three calls.
                    val message = FragmentHelpers.appendInt(calls.size, "calls count: ")
                    logger.sink.write(level, tag, message)
                }
            }
            2 -> {
                val muted = value as Boolean
                val logger = controller.logger
                val tag = CallManager.LOG_TAG
                val level = LogLevel.Info
                if (logger.level.compareTo(level) <= 0) {
                    val message = appendBoolean("mute stream - ", muted)
                    logger.sink.write(level, tag, message)
                }
            }
            3 -> {
                val t = value as Throwable
                val logger = controller.logger
                val tag = CallManager.LOG_TAG
                val level = LogLevel.Error
                if (logger.level.compareTo(level) <= 0) {
                    // The third argument here is false, while CallErrorLogger passes true for its
                    // messages.
                    val msg = formatErrorMessage(t, "makeCallImpl failed", false)
                    logger.sink.write(level, tag, msg)
                }
            }
            4 -> {
                val registered = value as Boolean
                val logger = controller.logger
                val tag = CallManager.LOG_TAG
                val level = LogLevel.Info
                if (logger.level.compareTo(level) <= 0) {
                    val message = appendBoolean("registered=", registered)
                    logger.sink.write(level, tag, message)
                }
            }
            else -> {
                // Any Number is accepted and narrowed with toInt, so a Long 2 becomes 2, and a
                // Long outside the Int range is truncated.
                val intValue = (value as Number).toInt()
                // The cast throws if the core is not a SipCallManager.
                val core = controller.core as SipCallManager
                val config = CoreConfig(intValue)
                core.setCoreConfig(config)
            }
        }
    }
}
