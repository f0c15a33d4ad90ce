package app.notify

import android.app.NotificationChannel
import android.app.NotificationManager

/** Reads a notification channel by id from the platform's manager (null when there is none). */
object ChannelLookup {
    @JvmStatic
    fun getNotificationChannel(manager: NotificationManager, channelId: String): NotificationChannel? =
        manager.getNotificationChannel(channelId)
}
