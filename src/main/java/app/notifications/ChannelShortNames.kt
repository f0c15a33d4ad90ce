package app.notifications

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat

/*
 * Short names the channel steps (TaskSupplier kind 0) call: a notification manager's b registers
 * the channel built to replace a deleted one.
 */

internal fun NotificationManagerCompat.b(channel: NotificationChannelCompat?) {
    if (channel != null) {
        createNotificationChannel(channel)
    }
}
