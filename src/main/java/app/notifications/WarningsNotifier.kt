/*
 * Posts warning notifications on the WARNINGS channel as big-text notifications whose tap opens
 * the desktop activity. Every warning uses id 1, so a new one replaces the one already shown, and
 * a warning disappears once tapped.
 */
package app.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.Logger
import app.desktop.LogLevel
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import androidx.core.app.NotificationManagerCompat
import app.shared.postNotificationCompat

class WarningsNotifier(
    val context: Context,
    val channels: NotificationChannels,
    val log: Logger
) {
    val notificationCompat = NotificationManagerCompat(context)

    fun showWarningNotification(tickerText: String, title: String, text: String) {
        // Taken before the builder runs and used as the notification's time.
        val now = System.currentTimeMillis()
        if (log.level <= LogLevel.Verbose) {
            log.sink.write(
                LogLevel.Verbose,
                TAG,
                "makeChatNotificationGroup title = '$title', ticker = '$tickerText'"
            )
        }

        val notificationStyle = BigTextStyle(0).apply {
            // Each text is cut to the builder's length limit. summaryTextSet marks the summary as
            // present so the style carries it.
            summaryText = Builder.limitLength(tickerText)
            summaryTextSet = true
            bigText = Builder.limitLength(text)
        }

        channels.createBuilder(NotificationChannelType.WARNINGS)
            .apply {
                notification.icon = 2131231215
                color = context.getColor(2131099687)
                notification.`when` = now
                contentTitle = Builder.limitLength(title)
                setStyle(notificationStyle)
                contentText = Builder.limitLength(text)
                // Request code 0 and the same intent are used each time, so every warning shares
                // one PendingIntent. NEW_TASK lets the activity start from outside an activity.
                contentIntent = PendingIntent.getActivity(
                    context,
                    0,
                    Intent(context, DesktopFragmented::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_IMMUTABLE
                )
            }
            .build()
            .apply {
                // The flags are added after build, so they combine with whatever the builder
                // already set.
                flags = flags or Notification.FLAG_AUTO_CANCEL or Notification.FLAG_SHOW_LIGHTS
                notificationCompat.postNotificationCompat(1, this, log, TAG)
            }
    }

    /** A failure shown as a warning: [title] and [message] as the texts, [ticker] as the summary. */
    fun notifyErrorFromResId(title: String, message: String, ticker: String) =
        showWarningNotification(ticker, title, message)

    companion object {
        val TAG = "Callbox." + "WarningsNotifications"
    }
}
