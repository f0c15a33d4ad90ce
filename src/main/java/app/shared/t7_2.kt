package app.shared

/**
 * The reactive code's short name for the error-text helper: [b] builds the log text for a failure,
 * as formatErrorMessage does.
 */
object t7_2 {
    @JvmStatic
    fun b(exception: Throwable?, userMessage: String, printStack: Boolean): String =
        formatErrorMessage(exception, userMessage, printStack)
}
