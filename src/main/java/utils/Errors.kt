package utils

/** Error text for the logs, in the one format the shared logging uses. */
object Errors {
    /**
     * The message followed by the error's description, with its stack trace when [printStack] is
     * set.
     */
    @JvmStatic
    fun format(error: Throwable?, message: String, printStack: Boolean): String =
        app.shared.formatErrorMessage(error, message, printStack)
}
