/*
 * Logs a Throwable as an Error entry on the owning CallManager's logger, with a fixed message
 * chosen by caseId: 0 for the controller stream and any other value for SIP call processing. It
 * can be passed wherever a (Throwable) -> Unit error handler is expected.
 */
package app.call2

import app.desktop.LogLevel

import app.shared.formatErrorMessage

class CallErrorLogger(
    private val controller: CallManager,
    private val caseId: Int
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        when (caseId) {
            0 -> {
                val logger = controller.mLogger
                val tag = CallManager.LOG_TAG
                val level = LogLevel.Error
                // The message is only formatted when the logger's threshold is at or below Error,
                // so a filtered entry costs nothing.
                if (logger.level.compareTo(level) <= 0) {
                    val message = formatErrorMessage(e, "controller stream failed", true)
                    logger.sink.log(level, tag, message)
                }
            }
            else -> {
                val logger = controller.mLogger
                val tag = CallManager.LOG_TAG
                val level = LogLevel.Error
                if (logger.level.compareTo(level) <= 0) {
                    val message = formatErrorMessage(e, "failed to process sip call", true)
                    logger.sink.log(level, tag, message)
                }
            }
        }
    }
}
