/*
 * Logs a failed ringtone migration at Error level under the ringer manager's tag. The global log
 * level is checked first. An installed logger then applies its own minimum; without one, the same
 * message goes to the Android log.
 */
package app.ringtone

import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import app.shared.formatErrorMessage

object RingtoneMigrationErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        val tag = RingerManagerImpl.TAG
        val level = LogLevel.Error
        if (AppLog.level <= level) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.minLevel <= level) {
                    val message = formatErrorMessage(e, "ringtone migration failed", false)
                    logger.writer.write(level, tag, message)
                    return
                }
            } else {
                Log.println(Log.ERROR, tag, formatErrorMessage(e, "ringtone migration failed", false))
            }
        }
    }
}
