@file:JvmName("LoggingDefaultsKt")

package app.shared

/**
 * The message for an error logged with its stack trace: [formatErrorMessage] with printStack set.
 */
fun Throwable?.formatErrorMessage(userMessage: String): String =
    formatErrorMessage(this, userMessage, true)
