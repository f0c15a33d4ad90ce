/*
 * While enabled, prints lines to Android's log with the level's priority; enabled starts as false.
 * It is not a trace sink, so it gets the bare message from LogWriter.
 */
package app.log

import android.util.Log
import app.desktop.LogLevel

class LogcatSink : LogSink {
    var enabled = false

    override fun log(level: LogLevel, tag: String, message: String) {
        if (enabled) {
            Log.println(level.priority, tag, message)
        }
    }

    override fun isEnabled(): Boolean = enabled
    override fun isTraceEnabled(): Boolean = false
}
