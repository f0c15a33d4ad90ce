package app.notifications

import android.util.Log
import androidx.core.app.NotificationChannelCompat
import app.notifications.NotificationChannels as ChannelManager

import app.desktop.AppLog
import app.desktop.LogLevel

import java.util.concurrent.Callable

/**
 * Logs the outcome of a channel modification and hands back the channel.
 */
class ChannelCallable(
	@JvmField val channel: NotificationChannelCompat?,
	@JvmField val channelId: String,
	@JvmField val kind: Int
) : Callable<Any?> {

	/**
	 * Runs after a channel modification attempt and returns the channel unchanged; kind 0 reports
	 * a failed delete and any other kind reports that nothing changed.
	 */
	override fun call(): Any? {
		return when (kind) {
			0 -> {
				val tag = ChannelManager.TAG
				val level = LogLevel.Warning
				// Checks the global level before building the message; with no logger installed it
				// falls back to logcat at Log.WARN.
				if (AppLog.level <= level) {
					val logger = AppLog.logger
					if (logger != null) {
						if (logger.level <= level) {
							val message = "modify - failed to delete channel `$channelId`, a new channel won't be created"
							logger.sink.write(level, tag, message)
						}
					} else {
						Log.println(Log.WARN, tag, "modify - failed to delete channel `$channelId`, a new channel won't be created")
					}
				}
				channel
			}

			else -> {
				// Same logging path at debug level, falling back to logcat at Log.DEBUG.
				val tag = ChannelManager.TAG
				val level = LogLevel.Debug
				if (AppLog.level <= level) {
					val logger = AppLog.logger
					if (logger != null) {
						if (logger.level <= level) {
							val message = "modify - no modification of the channel `$channelId` required"
							logger.sink.write(level, tag, message)
						}
					} else {
						Log.println(Log.DEBUG, tag, "modify - no modification of the channel `$channelId` required")
					}
				}
				channel
			}
		}
	}
}
