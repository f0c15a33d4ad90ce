package app.logging

import app.shared.formatErrorMessage

/**
 * The log reporter's name for the shared error formatting: the message, then the throwable's
 * description (with its stack trace when [printStack] is set).
 */
object ThrowableFormatter {
    fun format(exception: Throwable?, userMessage: String, printStack: Boolean): String =
        formatErrorMessage(exception, userMessage, printStack)
}
