package app.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.desktop.ResourceStrings
import com.telvafen.syronor.Logger
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.LinkedList

class MissedCallNotifications(
    private val context: Context,
    private val channels: NotificationChannels,
    private val globalConstants: ResourceStrings,
    private val log: Logger
) {
    /**
     * Missed calls are held in memory only, and clear() drops them.
     */
    private val missedCalls = LinkedList<SimpleCall>()
    private val channelStore = NotificationManagerCompat.from(context)
    val notificationManager: NotificationManagerCompat get() = channelStore
    var lastNotifiedId = -1
    /**
     * The epoch start means that any real call timestamp compares as newer.
     */
    var maxNotifiedTimestamp: ZonedDateTime = ZonedDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC)

    /**
     * Resets the list, the last id and the timestamp back to their initial values, so the next
     * missed call is treated as the first.
     */
    fun clear() {
        missedCalls.clear()
        lastNotifiedId = -1
        maxNotifiedTimestamp = ZonedDateTime.ofInstant(Instant.EPOCH, ZoneOffset.UTC)
        log.logDebug(TAG) { "clearCallNotificationPull - maxNotifiedTimestamp=${maxNotifiedTimestamp}" }
    }

    /** Forgets the missed calls held here (the call history screen shows them now). */
    fun cancel() = clear()

    /** The notification manager, under the name the call history screen reads. */
    val manager: NotificationManagerCompat get() = notificationManager

    /**
     * Drops the missed calls held here and takes their notification (id 3) off the screen, as the
     * coordinator does when it clears everything.
     */
    fun cancelMissedCallsNotifications() {
        clear()
        notificationManager.cancel(3)
    }

    /**
     * Adds a missed call newer than the last one notified and posts the missed-calls notification
     * (id 3): a repeat caller counts up on its entry, and the newest caller leads the notification.
     */
    fun addMissedCallNotification(call: MissedCall, photo: android.graphics.Bitmap?) {
        if (!call.timestamp.isAfter(maxNotifiedTimestamp)) {
            log.logDebug(TAG) { "skip missed call at ${call.timestamp}, maxNotifiedTimestamp=$maxNotifiedTimestamp" }
            return
        }
        maxNotifiedTimestamp = call.timestamp
        val entry = missedCalls.firstOrNull { it.id == call.callerId }
            ?: SimpleCall(call.callerId, call.callerName, call.callerImage, photo, call.timestamp).also { missedCalls.addFirst(it) }
        entry.name = call.callerName
        entry.timestamp = call.timestamp
        if (photo != null) entry.picture = photo
        entry.pendingCount++
        missedCalls.remove(entry)
        missedCalls.addFirst(entry)
        val total = missedCalls.sumOf { it.pendingCount }
        val screen = android.content.Intent(android.content.Intent.ACTION_MAIN, null, context, com.telvafen.syronor.DesktopFragmented::class.java)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP or android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val content = android.app.PendingIntent.getActivity(
            context, 3, screen, android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )
        // Swiping the notification away tells SwipeMissedCallsNotificationBroadcastReceiver, which
        // drops the missed calls held here for the profile.
        val swipe = android.content.Intent("missed_calls_action_swipe", null, context, com.telvafen.syronor.SwipeMissedCallsNotificationBroadcastReceiver::class.java)
            .putExtra("profile", call.profileKey)
        val delete = android.app.PendingIntent.getBroadcast(
            context, 3, swipe, android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        )
        val notification = channels.createBuilder(NotificationChannelType.MISSED).apply {
            setSmallIcon(com.telvafen.syronor.R.drawable.ic_stat_my_notification)
            setContentTitle(entry.name.ifEmpty { entry.id })
            setContentText(missedCalls.joinToString { it.name.ifEmpty { it.id } })
            entry.picture?.let { setLargeIcon(it) }
            setNumber(total)
            setWhen(call.timestamp.toInstant().toEpochMilli())
            setShowWhen(true)
            setCategory(androidx.core.app.NotificationCompat.CATEGORY_MISSED_CALL)
            setAutoCancel(true)
            setContentIntent(content)
            setDeleteIntent(delete)
        }.build()
        lastNotifiedId = 3
        notificationManager.notify(3, notification)
    }

    companion object {
        private val TAG = "VoipPhone.MissedCallsNotifications"
    }
}
