/*
 * Writes assertion reports through the app Logger: warnings at Warning level under a fixed tag and
 * violations at Error level under the given tag. Each message is first merged with the error by
 * formatErrorMessage.
 */
package app.logging

import app.desktop.LogLevel
import app.shared.formatErrorMessage
import com.telvafen.syronor.Logger

/**
 * Reports assertion results to the [com.telvafen.syronor.Logger] logger
 */
class LoggerAssertionLogger(
    val log: Logger
) : AssertLogReporter {

    override fun logWarning(error: AssertionError?, msg: String) {
        log.withLevel(LogLevel.Warning) { log("publishConnected", formatErrorMessage(error, "Warning - $msg", true)) }
    }

    override fun logAssertionViolation(error: AssertionError?, tag: String, msg: String) {
        log.withLevel(LogLevel.Error) { log(tag, formatErrorMessage(error, "ASSERTION VIOLATION - $msg", true)) }
    }
}
