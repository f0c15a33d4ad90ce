package logging

import app.desktop.AppLog
import app.desktop.LogLevel

/** Writes [message] at Error level under [tag] through the app's log (AppLog). */
fun logError(tag: String, message: String) {
    AppLog.log(LogLevel.Error, tag, message)
}
