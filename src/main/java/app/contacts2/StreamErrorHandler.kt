/*
 * Logs stream failures for the contacts fragment at Error level. Mode 0 reports the filter-changes
 * stream and any other mode reports the available-filters stream. Both check the global level
 * first, then the logger's own minLevel, or use android.util.Log when no logger is set. The error
 * is only logged and never rethrown.
 */
package app.contacts2

import android.util.Log

import com.telvafen.syronor.contacts.ContactsFragment

import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel

import app.shared.ErrorText

class StreamErrorHandler(
    private val fragment: ContactsFragment,
    private val mode: Int,
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        val tag = fragment.logTag
        val level = LogLevel.Error
        when (mode) {
            0 -> {
                // Logs only when the global level allows Error. With no logger set, it falls back
                // to android.util.Log at Log.ERROR.
                if (GlobalLog.level.compareTo(level) <= 0) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.minLevel.compareTo(level) <= 0) {
                            val message = ErrorText.describe(e, "contactFilterChangesStream stream failed", true)
                            logger.sink.log(level, tag, message)
                        }
                    } else {
                        Log.println(Log.ERROR, tag, ErrorText.describe(e, "contactFilterChangesStream stream failed", true))
                    }
                }
            }

            else -> {
                // The gating here matches mode 0, and only the message text differs. describe
                // again gets true as its third argument, as in mode 0.
                if (GlobalLog.level.compareTo(level) <= 0) {
                    val logger = GlobalLog.logger
                    if (logger != null) {
                        if (logger.minLevel.compareTo(level) <= 0) {
                            val message = ErrorText.describe(e, "availableFiltersStream failed", true)
                            logger.sink.log(level, tag, message)
                        }
                    } else {
                        Log.println(Log.ERROR, tag, ErrorText.describe(e, "availableFiltersStream failed", true))
                    }
                }
            }
        }
    }
}
