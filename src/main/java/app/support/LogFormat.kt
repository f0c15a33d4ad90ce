package app.support

import app.shared.formatErrorMessage

/** Log lines for failures, under the name the presence screen's callbacks use. */
object LogFormat {
    /** The user message with the error's description, and its stack when [printStack] is set. */
    @JvmStatic
    fun describe(error: Throwable?, message: String, printStack: Boolean): String =
        formatErrorMessage(error, message, printStack)
}
