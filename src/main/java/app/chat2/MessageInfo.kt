package app.chat2

import com.telvafen.syronor.chats.DeliveryStatus
import java.time.ZonedDateTime

/**
 * Chat message as shown in a conversation. prevMessageTime is null when no earlier message is
 * known; editedAt is null for unedited messages. isForwarded is the only field with a default, so
 * every other field must be passed.
 */
data class MessageInfo(val id: Int,
                       val conversationId: Int,
                       val messageType: MessageType,
                       val time: ZonedDateTime,
                       val timeLabel: String,
                       val prevMessageTime: ZonedDateTime?,
                       val senderId: Int,
                       val senderName: String,
                       val text: String,
                       val isMine: Boolean,
                       val deliveryStatus: DeliveryStatus,
                       val canMarkAsRead: Boolean,
                       val hasBackward: Boolean,
                       val hasForward: Boolean,
                       val editedAt: ZonedDateTime?,
                       val isDeleted: Boolean,
                       val isForwarded: Boolean = false,
                       val isGroupChatMessage: Boolean,
                       val reactions: List<Reaction>,
                       val replyTo: ReplyTarget?) {
    val type: MessageType get() = messageType

    /** Whether the message belongs to a group chat ([isGroupChatMessage]). */
    val isGroup: Boolean get() = isGroupChatMessage

    val repliedMessage: ReplyTarget? get() = replyTo

    /**
     * A row's info under the names the row builder (ChatMessageTask) passes: [groupDate] is the
     * time the row is grouped against, [shouldAnimateBubble] a new message from others (which may
     * be marked read), [hasAvatar] a group chat's sender picture, [isFirst] and [isLast] the ends
     * of a run of one sender's messages.
     */
    constructor(id: Int, conversationId: Int, type: MessageType, messageTime: ZonedDateTime,
                messageTimeFormatted: String, groupDate: ZonedDateTime?, senderId: Int, senderName: String,
                messageText: String, isMine: Boolean, deliveryStatus: DeliveryStatus,
                shouldAnimateBubble: Boolean, hasAvatar: Boolean, isLast: Boolean, editedAt: ZonedDateTime?,
                isDeleted: Boolean, isFirst: Boolean, reactions: List<Reaction>, replyTo: ReplyTarget?) :
        this(id, conversationId, type, messageTime, messageTimeFormatted, groupDate, senderId, senderName,
            messageText, isMine, deliveryStatus, shouldAnimateBubble, !isFirst, !isLast, editedAt, isDeleted,
            isGroupChatMessage = hasAvatar, reactions = reactions, replyTo = replyTo)

    val isOutgoing: Boolean get() = isMine

    /** A message that may be marked read, as the list reports it when its view comes on screen. */
    val isActive: Boolean get() = canMarkAsRead

    /** No earlier message of the same group (hasBackward), so the bubble gets its full top corners. */
    val isFirstInGroup: Boolean get() = !hasBackward

    /** No later message of the same group (hasForward), so the bubble gets its full bottom corners. */
    val isLastInGroup: Boolean get() = !hasForward
}
