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

    /**
     * Drops the missed calls held here and takes their notification (id 3) off the screen, as the
     * coordinator does when it clears everything.
     */
    fun cancelMissedCallsNotifications() {
        clear()
        notificationManager.cancel(3)
    }

    companion object {
        private val TAG = "VoipPhone.MissedCallsNotifications"
    }
}
