/*
 * Tracks two flags about the call UI: whether the screen was off at the last activity stop, and
 * whether a move to the background is scheduled. Each change is logged at Debug level through
 * AppLog's logger, or through android.util.Log when no logger is set.
 */
package app.desktop

import android.content.Context
import android.os.PowerManager
import android.util.Log

class UiCallNotifier constructor(
    val context: Context
) {

    /**
     * Set when the screen was not interactive at the last activity stop.
     */
    var isBackground = false

    /**
     * Written only through setScheduledBackground, which setActive also calls.
     */
    var isScheduledBackground = false
        private set


    fun onActivityStop() {
        val pm = context.getSystemService(PowerManager::class.java)
        // With no PowerManager the screen counts as interactive, so isBackground becomes false.
        isBackground = !(pm?.isInteractive ?: true)

        if (AppLog.logLevel <= LogLevel.Debug) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.level <= LogLevel.Debug) {
                    logger.sink.log(LogLevel.Debug, logTag, "onActivityStop - isForegroundLocked=$isBackground")
                }
            } else {
                Log.println(Log.DEBUG, logTag, "onActivityStop - isForegroundLocked=$isBackground")
            }
        }

    }

    fun setScheduledBackground(value: Boolean) {
        if (AppLog.logLevel <= LogLevel.Debug) {
            val logger = AppLog.logger
            if (logger != null) {
                if (logger.level <= LogLevel.Debug) {
                    logger.sink.log(LogLevel.Debug, logTag, "set isScheduledBackground=$value")
                }
            } else {
                Log.println(Log.DEBUG, logTag, "set isScheduledBackground=$value")
            }
        }
        // The value is assigned after the log line, which already shows the new value.
        isScheduledBackground = value
    }

    /** Sets or clears the scheduled move to the background; the launcher clears it once no call is left. */
    fun setActive(value: Boolean) = setScheduledBackground(value)

    companion object {
        val logTag:String = "Telvane." + "UiCallNotifier"
    }
}
