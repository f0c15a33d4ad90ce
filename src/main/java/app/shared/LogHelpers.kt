package app.shared

import app.desktop.LogLevel
import com.telvafen.syronor.Logger

/**
 * Log lines for the outcome of a piece of work: an error's text (the message with the error's
 * description, see [formatErrorMessage]) and a Result written at the level that fits it.
 */
object LogHelpers {

    /** [message] followed by the error's description, with its stack when [printStack] is set. */
    @JvmStatic
    fun describeError(error: Throwable?, message: String, printStack: Boolean): String =
        formatErrorMessage(error, message, printStack)

    /**
     * Writes what [describe] gives for the work whose outcome [result] holds: at debug level when
     * it succeeded, at error level with the error's description when it failed.
     */
    @JvmStatic
    fun logResult(logger: Logger, tag: String, result: Result<Any?>, describe: () -> Any?) {
        val error = result.exceptionOrNull()
        if (error == null) {
            if (logger.level <= LogLevel.Debug) {
                logger.sink.write(LogLevel.Debug, tag, "${describe()} - done")
            }
        } else if (logger.level <= LogLevel.Error) {
            logger.sink.write(LogLevel.Error, tag, describeError(error, "${describe()} - failed", false))
        }
    }
}
