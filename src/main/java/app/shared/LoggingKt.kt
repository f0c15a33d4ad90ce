/*
 * Logs the success or failure of a result through a Logger's sink and formats error messages. A
 * message carries either a full stack trace or a compact summary of class and message, with a
 * CompositeException expanded into its inner exceptions. logResult passes printStack as true, so
 * logged failures always include the stack.
 */
@file:JvmName("LoggingKt")

package app.shared

import app.desktop.LogLevel
import app.functional.Failure
import app.functional.Result
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.exceptions.CompositeException

inline fun Logger.logResult(tag: String, result: Any?, message: () -> String) {
    val exception = Result.exceptionOrNull(result)
    if (exception != null) {
        // check the log level before invoking the lambda
        if (level <= LogLevel.Error) {
            sink.write(LogLevel.Error, tag, formatErrorMessage(exception, message.invoke() + " - failed", true))
        }
    }
    // Success means the result is not a Failure, and the message lambda runs only when the
    // logger's level admits Debug.
    if (result !is Failure && level <= LogLevel.Debug) {
        sink.write(LogLevel.Debug, tag, message.invoke() + " - succeeded, result=$result")
    }
}

fun formatErrorMessage(exception: Throwable?, userMessage: String, printStack: Boolean): String {
    val sb = StringBuilder(256)
    sb.append(userMessage)
    // A null exception leaves just the user message.
    if (exception != null) {
        if (printStack) {
            sb.append("\n")
            sb.append(exception.stackTraceToString())
        } else if (exception is CompositeException) {
            sb.append(" (CompositeException) - ").append(exception.message)
            for (e in exception.exceptions) {
                if (e != null) {
                    sb.append("\n(").append(e.javaClass.simpleName).append(")")
                    if (e.message != null)
                        sb.append(" - ").append(e.message)
                }
            }
        } else {
            // Other exceptions give one line, for example "load (IllegalStateException) - bad
            // state".
            sb.append(" ").append("(").append(exception.javaClass.simpleName).append(")")
            if (exception.message != null)
                sb.append(" - ").append(exception.message)
        }
    }
    return sb.toString()
}

/**
 * The same message, called on the exception.
 */
@JvmName("formatErrorMessageOf")
fun Throwable?.formatErrorMessage(userMessage: String, printStack: Boolean): String =
    formatErrorMessage(this, userMessage, printStack)
