/*
 * Shared RxJava consumers for call events, with the work chosen by caseIndex: 0 dismisses every
 * call in a list, 1 drops one call, and any other value logs a DTMF send failure. The companion
 * holds ready-made instances, so callers pass these instead of building new ones.
 */
package com.telvafen.syronor.dialer

import android.util.Log
import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import app.call2.CallConnection as Call
import app.call2.CallConnection as CallImpl
import app.shared.fullMessage

class CallEventConsumer(val caseIndex: Int): Consumer<@JvmSuppressWildcards Any> {
    override fun accept(t: @JvmSuppressWildcards Any) {
        when (caseIndex) {
            0 -> {
                for (call in t as List<Call>) {
                    (call as CallImpl).dismiss(null)
                }
            }

            1 -> (t as CallImpl).dropCall()

            else -> {
                val e = t as Throwable
                val level = LogLevel.Error
                // The global minimum level is checked first, so the message is only built when an
                // error would be written.
                if (GlobalLog.minLevel <= level) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.level <= level) {
                            logger.sink.log(level, DialerPresenter.TAG, e.fullMessage("sending DTMF failed", false))
                        }
                    } else {
                        // With no app logger set, the error goes to the Android log instead.
                        Log.println(Log.ERROR, DialerPresenter.TAG, e.fullMessage("sending DTMF failed", false))
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val hangUpAll = CallEventConsumer(0)

        @JvmField
        val dropCall = CallEventConsumer(1)

        /** The keypad's Drop: drops the current call it is given (ButtonActionMapper). */
        @JvmField
        val ON_NEXT = dropCall

        @JvmField
        val logError = CallEventConsumer(2)
    }
}
