package app.shared

/**
 * The log text for a failure ([formatErrorMessage]) under the names callers use.
 */
object ErrorText {
    @JvmStatic
    fun describe(error: Throwable?, userMessage: String, printStack: Boolean): String =
        formatErrorMessage(error, userMessage, printStack)

    @JvmStatic
    fun format(error: Throwable?, userMessage: String, printStack: Boolean): String =
        formatErrorMessage(error, userMessage, printStack)
}

/** The log text for this failure, as [formatErrorMessage] gives it. */
fun Throwable?.fullMessage(userMessage: String, printStack: Boolean): String =
    formatErrorMessage(this, userMessage, printStack)
