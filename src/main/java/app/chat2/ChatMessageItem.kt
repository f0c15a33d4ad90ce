package app.chat2

import com.telvafen.syronor.chats.DeliveryStatus
import java.time.ZonedDateTime

/**
 * One chat message as the app keeps it: who sent it, its text (already put into words for system
 * messages), an optional file, when it was sent or edited, and for the user's own messages how
 * far it got to each recipient. reactions maps each emoji to the participants who chose it.
 */
data class ChatMessageItem(
    val type: MessageType,
    val conversationId: Int,
    val id: Int,
    val senderId: Int,
    val senderName: String,
    val isMine: Boolean,
    val text: String,
    val file: ChatFile2?,
    val time: ZonedDateTime,
    val isNew: Boolean,
    val receptionStatus: List<ReceptionInfo>,
    val pending: Boolean,
    val downloadProgress: Int?,
    val reactions: Map<String, List<Int>>,
    val editedAt: ZonedDateTime? = null,
    val isDeleted: Boolean = false,
    /** The id of the message this one replies to, when it quotes one. */
    val replyToId: Int? = null,
    /** Posted in a group chat, whose rows show the reactions as chips. */
    val inGroupChat: Boolean = false,
) {
    /**
     * The least advanced delivery over all recipients, so a group message shows Read only once
     * everyone has read it; None when there are no recipients to report on.
     */
    val status: DeliveryStatus
        get() = receptionStatus.minByOrNull { it.status.code }?.status ?: DeliveryStatus.None

    /** The message once the user has seen it: no longer new. */
    fun markedAsRead(): ChatMessageItem = if (isNew) copy(isNew = false) else this

    /** The message itself, as the selection toolbar reads its text, owner and deleted flag. */
    val info: ChatMessageItem get() = this

    /** The user's own message, as the screen's unread counter asks. */
    val isOutgoing: Boolean get() = isMine

    /** A message not read yet. */
    val isUnread: Boolean get() = isNew

    /** Who sent the message, as the conversation rows compare neighbours by (grouping one sender's run). */
    val sender: Int get() = senderId

    /** Orders messages by id, which the server hands out in sending order. */
    fun compareById(other: ChatMessageItem): Int = id.compareTo(other.id)
}
