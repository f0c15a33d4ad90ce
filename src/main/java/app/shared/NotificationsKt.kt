/*
 * Posts a notification either as a side-channel message or straight through the system
 * notification manager. A SecurityException is logged instead of being thrown.
 */
@file:JvmName("NotificationsKt")

package app.shared

import android.app.Notification
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationManagerCompat.SideChannelMessage
import com.telvafen.syronor.Logger

fun NotificationManagerCompat.postNotificationCompat(
    id: Int,
    notification: Notification,
    log: Logger,
    tag: String
) {
    try {
        with(notificationManager) {
            val extras = notification.extras
            // A missing extras bundle or an absent flag means a direct notify.
            val useSideChannel = extras != null && extras.getBoolean("android.support.useSideChannel")
            if (useSideChannel) {
                send(SideChannelMessage(context.packageName, id, notification))
                // After a side-channel send, any notification with this id already in the system
                // manager is cancelled.
                cancel(null, id)
            } else {
                notify(null, id, notification)
            }
        }
    } catch (ignore: SecurityException) {
        // Only the notification is logged, not the caught exception.
        log.e(tag) { "failed to show the notification $notification" }
    }
}
