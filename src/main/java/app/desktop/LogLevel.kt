package app.desktop

import android.util.Log

/**
 * How much the app logs, from the chattiest to the quietest; a message is written when the
 * logger's level compares at or below the message's level. [priority] is the logcat priority and
 * [value] the letter written in front of the tag in the log files.
 */
enum class LogLevel(@JvmField val priority: Int, @JvmField val value: Char) {
    Verbose(Log.VERBOSE, 'V'),
    Debug(Log.DEBUG, 'D'),
    Info(Log.INFO, 'I'),
    Warning(Log.WARN, 'W'),
    Error(Log.ERROR, 'E')
}
