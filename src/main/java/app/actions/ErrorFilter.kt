package app.actions

import app.desktop.AppLog
import app.desktop.LogLevel
import android.util.Log
import io.reactivex.rxjava3.functions.Predicate

/**
 * Decides by [kind] whether a failure ends quietly. Kind 1: a failed start-up re-provisioning is
 * logged as a warning and swallowed, so the app still starts with the profile it had.
 */
class ErrorFilter(private val kind: Int) : Predicate<Throwable> {
    override fun test(error: Throwable): Boolean = when (kind) {
        1 -> {
            val level = LogLevel.Warning
            if (AppLog.minLevel <= level) {
                val logger = AppLog.logger
                if (logger != null) {
                    if (logger.level <= level) {
                        logger.sink.write(level, TAG, "start-up re-provisioning failed: $error")
                    }
                } else {
                    Log.println(Log.WARN, TAG, "start-up re-provisioning failed: $error")
                }
            }
            true
        }
        else -> false
    }

    companion object {
        const val TAG = "Dialer.ErrorFilter"
    }
}
