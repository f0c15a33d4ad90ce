/*
 * Decides whether a notification channel needs vibration switched on, given a builder and the
 * existing channel. When shouldVibrate is already true, it logs at verbose level and returns null.
 * Otherwise it returns the builder's channel rebuilt with vibration enabled. INSTANCE is the
 * shared two-argument instance.
 */
package app.notifications

import android.util.Log
import androidx.core.app.NotificationChannelCompat
import app.desktop.AppLog as GlobalLog
import app.desktop.LogLevel
import kotlin.jvm.internal.Lambda

/** Turns vibration on for a channel that has it off; returns null when nothing has to change. */
class VibrationEnabler(arity: Int) : Lambda<Any?>(arity),
    (NotificationChannelCompat.Builder, NotificationChannelCompat) -> Any? {

    override fun invoke(builder: NotificationChannelCompat.Builder, oldChannel: NotificationChannelCompat): Any? = when {
        oldChannel.shouldVibrate() -> {
            val tag = NotificationChannels.TAG
            val level = LogLevel.Verbose
            // Both branches log only after passing two gates, the global level and then the
            // logger's own level. With no logger set, they fall back to Logcat at Log.VERBOSE.
            if (GlobalLog.level <= level) {
                val logger = GlobalLog.logger
                if (logger != null) {
                    if (logger.level <= level) {
                        logger.sink.log(level, tag, "modify - the vibration is already enabled for `${oldChannel.id}` channel - skipped")
                    }
                } else {
                    Log.println(Log.VERBOSE, tag, "modify - the vibration is already enabled for `${oldChannel.id}` channel - skipped")
                }
            }
            null
        }
        else -> {
            val tag = NotificationChannels.TAG
            val level = LogLevel.Verbose
            if (GlobalLog.level <= level) {
                val logger = GlobalLog.logger
                if (logger != null) {
                    if (logger.level <= level) {
                        logger.sink.log(level, tag, "modify - the vibration enabled for `${oldChannel.id}` channel")
                    }
                } else {
                    Log.println(Log.VERBOSE, tag, "modify - the vibration enabled for `${oldChannel.id}` channel")
                }
            }
            // Only vibration is set here; any other settings come from what the builder already
            // holds.
            builder.setVibrationEnabled(true).build()
        }
    }

    companion object {
        val INSTANCE = VibrationEnabler(2)
    }
}
