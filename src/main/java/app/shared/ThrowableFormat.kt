package app.shared

/**
 * The log text for a failure ([formatErrorMessage]) under the name callers use.
 */
object ThrowableFormat {
    @JvmStatic
    fun describe(error: Throwable?, userMessage: String, printStack: Boolean): String =
        formatErrorMessage(error, userMessage, printStack)
}
