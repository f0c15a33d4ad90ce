package app.util

import android.os.Debug
import android.os.Looper
import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.shared.formatErrorMessage
import com.telvafen.syronor.Logger

/**
 * Report an assertion violation, if not called on the main thread
 *
 * @param tag the source tag
 **/
fun assertMainThread(tag: String) {
    // Looper.myLooper is null on threads without a looper, which also counts as off the main
    // thread.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        reportAssertion(tag, "must run on the main thread")
    }
}

/**
 * Log an assertion violation, and throw it,
 * if a debugger is connected
 *
 * @param tag the source tag
 * @param msg the message content
 **/
fun reportAssertion(
    tag: String,
    msg: String,
) {
    val error = AssertionError("Unexpected behavior - $msg")
    val level = LogLevel.Error

    if (AppLog.minLevel <= level) {
        val logger: Logger? = AppLog.logger
        if (logger != null) {
            if (logger.level <= level) {
                logger.sink.log(level, tag, error.formatErrorMessage("ASSERTION VIOLATION!", true))
            }
        } else {
            Log.println(Log.ERROR, tag, error.formatErrorMessage("ASSERTION VIOLATION!", true))
        }
    }

    // Only throws while a debugger is attached; otherwise the violation is just logged and
    // execution continues.
    if (Debug.isDebuggerConnected()) {
        throw error
    }
}
