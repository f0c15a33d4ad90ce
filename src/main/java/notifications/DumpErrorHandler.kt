package notifications

import app.desktop.AppLog
import app.desktop.LogLevel
import app.logging.ThrowableFormatter
import app.notifications.NotificationChannels
import io.reactivex.rxjava3.functions.Consumer

/**
 * The channels section's error step in the send-logs chain: the failure of dumping the
 * notification channels is written to the log before the placeholder text takes its place.
 */
object DumpErrorHandler : Consumer<Throwable> {

    @JvmField
    val INSTANCE: Consumer<Throwable> = this

    override fun accept(error: Throwable) {
        if (AppLog.isLoggable(LogLevel.Error)) {
            AppLog.log(LogLevel.Error, NotificationChannels.TAG, ThrowableFormatter.format(error, "dumping channels failed", false))
        }
    }
}
