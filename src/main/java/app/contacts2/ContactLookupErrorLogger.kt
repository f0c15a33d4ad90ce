package app.contacts2

import android.util.Log
import app.desktop.AppLog
import app.desktop.LogLevel
import app.shared.ErrorFormatter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a failed contact lookup before it is turned into an empty result; [kind] names the lookup:
 * by email, by number, or by a dialable number (ContactLookupService). Logs through AppLog's
 * logger when one is set, else through Android's log.
 */
class ContactLookupErrorLogger private constructor(private val kind: String) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (AppLog.level > LogLevel.Error) return
        val message = ErrorFormatter.formatError(error, "lookup by $kind failed", false)
        val logger = AppLog.logger
        if (logger != null) {
            if (logger.level <= LogLevel.Error) logger.sink.write(LogLevel.Error, ContactLookupService.TAG, message)
        } else {
            Log.println(Log.ERROR, ContactLookupService.TAG, message)
        }
    }

    companion object {
        @JvmField
        val EMAIL = ContactLookupErrorLogger("email")

        @JvmField
        val NUMBER = ContactLookupErrorLogger("number")

        @JvmField
        val DIALABLE = ContactLookupErrorLogger("dialable number")
    }
}
