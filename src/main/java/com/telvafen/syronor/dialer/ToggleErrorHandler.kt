/*
 * Serves as a function object for a DialerPresenter2, with the index fixed at construction
 * choosing its role. Index 0 maps a call id to a result stream built from the call manager's
 * calls, filtered to that call. Every other index logs a toggle failure for hold, mute or
 * recording and returns the same throwable, so it fits where an error must be mapped to another
 * error.
 */
package com.telvafen.syronor.dialer

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Function
import lambdas.CallIdFunctions
import app.shared.formatErrorMessage as formatThrowable

class ToggleErrorHandler(
    val owner: DialerPresenter2,
    val index: Int
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        when (index) {
            0 -> {
                val callId = value as Int
                val callManager = owner.callManager
                val calls = callManager.calls
                val withCalls = F7.k_2(calls, CallManagerFunctions(callManager, 8), 0)
                // The hold-toggle error hook is attached before the result mapping, so it sees
                // errors from the call lookup.
                val forCall = D7.b_2(withCalls, 4, CallIdFunctions(callId, 9)).doOnError(CallLambdas.holdToggle)
                return D7.o_2(D7.f_2(7, forCall), DialerLambdas.holdToggleResult, 0)
            }
            1 -> {
                val err = value as Throwable
                val logger = owner.logger
                val tag = owner.describe()
                if (logger.level <= LogLevel.Error) {
                    logger.sink.write(LogLevel.Error, tag, formatThrowable(err, "Failed to toggle hold", false))
                }
                // Returning the throwable unchanged means the caller's stream still fails with the
                // original error after logging.
                return err
            }
            2 -> {
                val err = value as Throwable
                val logger = owner.logger
                val tag = owner.describe()
                if (logger.level <= LogLevel.Error) {
                    logger.sink.write(LogLevel.Error, tag, formatThrowable(err, "Failed to toggle mute", false))
                }
                return err
            }
            else -> {
                // Index 3 and every index not listed here are logged as recording failures.
                val err = value as Throwable
                val logger = owner.logger
                val tag = owner.describe()
                if (logger.level <= LogLevel.Error) {
                    logger.sink.write(LogLevel.Error, tag, formatThrowable(err, "Failed to toggle recording", false))
                }
                return err
            }
        }
    }
}
