/*
 * Logs a failed log collection at Error level under the logcat collector's tag, acting as an
 * RxJava error consumer.
 */
package app.logreport

import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.logging.ThrowableFormatter
import io.reactivex.rxjava3.functions.Consumer

object LogCollectionErrorHandler : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        val tag = LogcatCollector.TAG
        if (AppLog.level <= LogLevel.Error) {
            val logger = AppLog.logger
            // Without an installed logger the message goes straight to Android logcat; with one,
            // the logger's own level must also allow Error.
            if (logger != null) {
                if (logger.level <= LogLevel.Error) {
                    val message = ThrowableFormatter.format(error, "collecting logs failed", false)
                    logger.writer.log(LogLevel.Error, tag, message)
                }
            } else {
                Log.println(Log.ERROR, tag, ThrowableFormatter.format(error, "collecting logs failed", false))
            }
        }
    }
}
