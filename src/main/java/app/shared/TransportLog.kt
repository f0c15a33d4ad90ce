package app.shared

import android.util.Log

/**
 * Log lines of the event transport (its backend's requests and responses), at debug and error.
 */
object TransportLog {
    /** Logs the message formatted with [arg] (String.format) at debug level. */
    @JvmStatic
    fun debug(tag: String, format: String, arg: Any?) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, String.format(format, arg))
        }
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable?) {
        Log.e(tag, message, error)
    }
}
