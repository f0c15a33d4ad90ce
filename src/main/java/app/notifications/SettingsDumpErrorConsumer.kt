package app.notifications

import android.util.Log
import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import app.logging.ThrowableFormatter

/**
 * Logs errors from the settings dump at Error level instead of passing them on. If there is no
 * global logger it falls back to Logcat at Log.ERROR.
 */
class SettingsDumpErrorConsumer : Consumer<Throwable> {
    override fun accept(err: Throwable) {
        val tag = NotificationChannels.TAG
        val level = LogLevel.Error
        if (GlobalLog.level <= level) {
            val logger = GlobalLog.logger
            if (logger != null) {
                if (logger.level <= level) {
                    // The message is built only when Error passes both level checks.
                    logger.sink.log(level, tag, ThrowableFormatter.format(err, "dumpSettings", false))
                }
            } else {
                Log.println(Log.ERROR, tag, ThrowableFormatter.format(err, "dumpSettings", false))
            }
        }
    }

    companion object {
        val INSTANCE = SettingsDumpErrorConsumer()
    }
}
