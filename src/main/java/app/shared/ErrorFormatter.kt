package app.shared

/**
 * Builds the log text for a failure, as [formatErrorMessage] does; callers reach it under these
 * member names.
 */
object ErrorFormatter {
    @JvmStatic
    fun format(exception: Throwable?, userMessage: String, printStack: Boolean): String =
        formatErrorMessage(exception, userMessage, printStack)

    @JvmStatic
    fun formatError(exception: Throwable?, userMessage: String, printStack: Boolean): String =
        formatErrorMessage(exception, userMessage, printStack)

    @JvmStatic
    fun describe(exception: Throwable?, userMessage: String, printStack: Boolean): String =
        formatErrorMessage(exception, userMessage, printStack)

    @JvmStatic
    fun formatErrorMessage(exception: Throwable?, userMessage: String, printStack: Boolean): String =
        app.shared.formatErrorMessage(exception, userMessage, printStack)
}
