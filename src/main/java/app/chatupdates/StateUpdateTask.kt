package app.chatupdates

import app.data.ChatListHolder as ChatListState
import com.telvafen.myphone.proto.AnonymousSessionClosed
import com.telvafen.myphone.proto.NotificationChatFileProgress
import com.telvafen.myphone.proto.NotificationChatMessageStatus
import com.telvafen.myphone.proto.NotificationConversationRemoved
import java.util.concurrent.Callable

/**
 * Applies one server notification to the shared chat list and tells whether the list changed
 * (true makes the list emit again). Kind 10: message status; 11: conversation removed; 12: an
 * anonymous (web visitor) session closed; 13: file transfer progress.
 */
class StateUpdateTask(
    private val state: ChatListState,
    private val kind: Int,
    private val message: Any
) : Callable<Any> {

    override fun call(): Any {
        val chats = state.chats
        return when (kind) {
            10 -> {
                // Messages read by the user elsewhere no longer count as unread here.
                val status = message as NotificationChatMessageStatus
                val recipient = status.recipientStatus
                val index = chats.indexOfFirst { it.id == status.idConversation }
                if (index < 0 || !recipient.isRead) return false
                val chat = chats[index]
                val who = recipient.recipient
                val isMe = who.extNumber == chat.myExtensionNumber && who.bridgeNumber == chat.myBridgeNumber
                if (!isMe || chat.unreadMessagesCount == 0) return false
                val unread = maxOf(0, chat.unreadMessagesCount - status.idMessage.size)
                chats[index] = chat.copy(unreadMessagesCount = unread)
                true
            }
            11 -> {
                val removed = message as NotificationConversationRemoved
                chats.removeIf { it.id == removed.idConversation }
            }
            12 -> {
                val closed = message as AnonymousSessionClosed
                val index = chats.indexOfFirst { it.id == closed.conId }
                if (index < 0 || chats[index].closed) return false
                chats[index] = chats[index].copy(closed = true)
                true
            }
            13 -> {
                // The row of a chat whose last message is the file in transfer is drawn again.
                val progress = message as NotificationChatFileProgress
                chats.any { it.id == progress.idConversation && it.lastMessage?.id == progress.id }
            }
            else -> throw IllegalStateException("Unknown kind $kind")
        }
    }
}
