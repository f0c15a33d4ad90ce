/*
 * Error callback that logs a throwable at Error level under VceEngine's tag. The index picks the
 * message: 0 for the ready handler, 1 for the connection handler, and any other value for the line
 * registrar stream.
 */
package app.telephony

import app.desktop.LogLevel
import app.shared.formatErrorMessage

class FailureLogger(
    private val engine: VceEngine,
    private val index: Int,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val logger = engine.logger
        when (index) {
            // Each branch writes only when the logger's level is at or below Error in ordinal
            // order, so a stricter level drops the message.
            0 -> if (logger.level.ordinal <= LogLevel.Error.ordinal) {
                logger.sink.b(LogLevel.Error, VceEngine.tag, formatErrorMessage(e, "readyHandler failed", true))
            }
            1 -> if (logger.level.ordinal <= LogLevel.Error.ordinal) {
                logger.sink.b(LogLevel.Error, VceEngine.tag, formatErrorMessage(e, "connectionHandler failed", true))
            }
            else -> if (logger.level.ordinal <= LogLevel.Error.ordinal) {
                logger.sink.b(LogLevel.Error, VceEngine.tag, formatErrorMessage(e, "lineRegistrarStream failed", true))
            }
        }
    }
}
