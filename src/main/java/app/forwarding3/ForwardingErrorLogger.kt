/*
 * Logs forwarding failures at error level under FwProfileRepository.TAG, with kind choosing the
 * message, while kind 1 ignores its input. Each logging branch first checks the global minimum
 * level. It then sends the formatted message to the configured logger's sink if that logger's own
 * minimum allows it, or to Android's Log when no logger is set. The companion holds one shared
 * instance per kind for passing to RxJava.
 */
package app.forwarding3

import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class ForwardingErrorLogger(val kind: Int) : Consumer<Any> {

    /**
     * Kinds other than 1 cast t to Throwable, so a non-Throwable input throws ClassCastException;
     * every kind above 1 takes the subscription-failure branch.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val exception = t as Throwable
                val level = LogLevel.Error
                if (AppLog.minLevel <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        // The global level gates both paths, and a configured logger then applies
                        // its own minimum on top, so a message can pass the first check and still
                        // be dropped here.
                        if (logger.minLevel <= level) {
                            val message = formatErrorMessage(
                                exception,
                                "Critical error - the forwarding profile stream has failed",
                                true,
                            )
                            logger.sink.log(level, FwProfileRepository.TAG, message)
                        }
                    } else {
                        // Android's Log is used only when no logger is configured; it gets the
                        // same text at ERROR priority.
                        Log.println(
                            Log.ERROR,
                            FwProfileRepository.TAG,
                            formatErrorMessage(exception, "Critical error - the forwarding profile stream has failed", true),
                        )
                    }
                }
            }
            // Accepts a list and does nothing with it.
            1 -> Unit
            else -> {
                val exception = t as Throwable
                val level = LogLevel.Error
                if (AppLog.minLevel <= level) {
                    val logger = AppLog.logger
                    if (logger != null) {
                        if (logger.minLevel <= level) {
                            val message = formatErrorMessage(exception, "Subscription failed", true)
                            logger.sink.log(level, FwProfileRepository.TAG, message)
                        }
                    } else {
                        Log.println(Log.ERROR, FwProfileRepository.TAG, formatErrorMessage(exception, "Subscription failed", true))
                    }
                }
            }
        }
    }

    /**
     * accept keeps no state, so each shared instance can serve any number of subscribers at once.
     */
    companion object {
        /** Logs a failure of the forwarding profile stream. */
        @JvmField val FORWARDING_ERROR_LOGGER = ForwardingErrorLogger(0)

        /** Accepts a list and does nothing. */
        @JvmField val NO_OP_LIST_CONSUMER = ForwardingErrorLogger(1)

        /** Logs a failed subscription. */
        @JvmField val SUBSCRIPTION_ERROR_LOGGER = ForwardingErrorLogger(2)
    }
}
