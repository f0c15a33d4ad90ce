/*
 * Builds and posts chat message notifications. Each message gets its own notification keyed by its
 * conversation, grouped under one silent summary. Helper methods build the tap, swipe and
 * inline-reply intents. Lookups use the nullable NotificationManager from init, while posting goes
 * through the compat wrapper. If the manager is missing, lookups find nothing.
 */
package app.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import app.desktop.ResourceStrings
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.Logger
import com.telvafen.syronor.R
import com.telvafen.syronor.SwipeChatsNotificationBroadcastReceiver

class ChatNotifications(
    private val context: Context,
    private val channels: NotificationChannels,
    private val globalConstants: ResourceStrings,
    private val log: Logger,
) {
    /**
     * Null when the system service is unavailable; findNotification and hasActiveChatNotification
     * then return null and false.
     */
    val notificationManager: NotificationManager?
    private val channelStore = NotificationManagerCompat.from(context)

    // The coordinator cancels chat notifications and the group summary through this.
    val notificationManagerCompat: NotificationManagerCompat get() = channelStore

    init {
        notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
        if (notificationManager == null) {
            log.logError(TAG) { "Cannot obtain notification manager" }
        }
    }

    /**
     * Scans this app's shown notifications for the first with the given id, and returns null when
     * none matches.
     */
    fun findNotification(id: Int): Notification? {
        var notification: StatusBarNotification? = null
        notificationManager?.activeNotifications?.let { array ->
            notification = array.firstOrNull { it.id == id }
        }
        return notification?.notification
    }

    fun isActive(): Boolean = hasActiveChatNotification()

    /**
     * True only while a notification with id 10, the group summary that addChatNotification posts,
     * is on screen.
     */
    fun hasActiveChatNotification(): Boolean {
        notificationManager?.activeNotifications?.let { array ->
            if (array.any { it.id == 10 }) {
                return true
            }
        }
        return false
    }

    /**
     * The chat id goes into the URI fragment: chat 7 gives myphone:chat#7 and null gives
     * myphone:chat#-1. Each conversation's swipe intent therefore differs in data and gets its own
     * PendingIntent.
     */
    fun createSwipeIntent(chatId: Int?) =
        Intent(
            "chat_action_swipe",
            Uri.fromParts("myphone", "chat", (chatId ?: -1).toString()),
            context,
            SwipeChatsNotificationBroadcastReceiver::class.java
        )

    /**
     * The action comes from the resource strings and must be a String, or the cast throws; the
     * conversation id travels in the data fragment.
     */
    fun createChatIntent(senderId: String?, id: Int, name: String?) =
        Intent(
            globalConstants.fileCache.value as String,
            Uri.fromParts("myphone", "chat", id.toString()),
            context,
            DesktopFragmented::class.java
        ).apply {
            putExtra("com.telvafen.syronor.notification.SENDER_ID", senderId)
            putExtra("com.telvafen.syronor.notification.NAME", name)
        }

    /**
     * Typed text is collected under the remote input key reply_text and sent through the given
     * PendingIntent without opening a screen; generated replies let the system suggest answers.
     */
    fun buildReplyAction(
        intent: PendingIntent
    ): NotificationCompat.Action {
        val icon: Int = android.R.drawable.sym_action_chat
        val title: String = context.getString(R.string.reply_to_chat)
        val pendingIntent: PendingIntent = intent
        val showsUserInterface: Boolean = false
        val semanticAction: Int = NotificationCompat.Action.SEMANTIC_ACTION_REPLY

        return NotificationCompat.Action.Builder(icon, title, pendingIntent)
            .setSemanticAction(semanticAction)
            .addRemoteInput(
                RemoteInput.Builder("reply_text")
                    .setLabel(context.getString(R.string.reply_to_chat))
                    .build()
            )
            .setAllowGeneratedReplies(true)
            .setShowsUserInterface(showsUserInterface)
            .build()
    }

    /**
     * Posts one chat message under id idConversation + 10 in the chat group, with the summary (id
     * 10) beside it; a hidden preview shows the sender only. The reply goes to ChatFastReplyReceiver
     * with "myphone://chat/<chat id>#<message id>" data (the receiver reads the last path segment and the fragment), and a swipe to the swipe receiver.
     */
    fun addChatNotification(message: ChatMessage, photo: android.graphics.Bitmap?, preview: String?, alert: Boolean = true) {
        // Example: conversation 5 gives id 15. It serves as both notification id and request code,
        // so each conversation keeps its own tap, swipe and reply PendingIntents, and
        // FLAG_UPDATE_CURRENT refreshes their extras.
        val id = message.idConversation + 10
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val content = PendingIntent.getActivity(
            context, id, createChatIntent(message.senderId, message.idConversation, message.senderName), flags
        )
        val swipe = PendingIntent.getBroadcast(context, id, createSwipeIntent(message.idConversation), flags)
        val reply = Intent(
            "chat_action_reply",
            Uri.parse("myphone://chat/${message.idConversation}#${message.id}"),
            context,
            com.telvafen.syronor.ChatFastReplyReceiver::class.java
        )
        // The reply intent stays mutable so the system can add the remote input to it.
        val replyIntent = PendingIntent.getBroadcast(
            context, id, reply, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val notification = channels.createBuilder(NotificationChannelType.CHAT).apply {
            setSmallIcon(R.drawable.ic_stat_my_notification)
            // An empty sender name falls back to the sender id, and a null preview shows the full
            // message text.
            setContentTitle(message.senderName.ifEmpty { message.senderId })
            setContentText(preview ?: message.text)
            if (photo != null) {
                setLargeIcon(photo)
            }
            setCategory(NotificationCompat.CATEGORY_MESSAGE)
            setGroup(GROUP_KEY)
            // Without the prerequisites (settings, no call going on) the chat is shown silently.
            setSilent(!alert)
            // Tapping opens the chat and removes this notification; swiping it away fires the
            // swipe broadcast instead.
            setAutoCancel(true)
            setContentIntent(content)
            setDeleteIntent(swipe)
            addAction(buildReplyAction(replyIntent))
        }.build()
        // Silent, so reposting it with every message does not alert a second time; its swipe
        // intent carries chat -1 under request code 10.
        val summary = channels.createBuilder(NotificationChannelType.CHAT).apply {
            setSmallIcon(R.drawable.ic_stat_my_notification)
            setGroup(GROUP_KEY)
            setGroupSummary(true)
            setSilent(true)
            setAutoCancel(true)
            setDeleteIntent(PendingIntent.getBroadcast(context, 10, createSwipeIntent(null), flags))
        }.build()
        // Both are posted again for every message, and reusing an id replaces the earlier
        // notification of that conversation.
        channelStore.notify(id, notification)
        channelStore.notify(10, summary)
    }

    companion object {
        private val TAG = "VoipPhone.ChatsNotifications"
        private const val GROUP_KEY = "chats"
    }
}
