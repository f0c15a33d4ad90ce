/*
 * Builds a MessageInfo for one chat message, wrapped as a Callable. call() works out the
 * reactions, a local time label and a reply preview from the message. It then copies the other
 * message fields, adding the group date and position flags the caller passed in. The host supplies
 * the context for string lookup and turns the previous item into a chat item.
 */
package app.chat2

import com.telvafen.syronor.R
import app.callflow.TimeUtils
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.concurrent.Callable

class ChatMessageTask(
    val host: ChatPresenter,
    val message: ChatMessageItem,
    val time: ZonedDateTime,
    val hasAvatar: Boolean,
    val isLast: Boolean,
    val isFirst: Boolean,
    val previous: ChatMessageItem?
) : Callable<Any?> {

    override fun call(): Any? {
        val type = message.type
        // Only Normal and Whisper messages that are not deleted show reactions; any other case
        // gets an empty list.
        val reactions = if (message.isDeleted || (type != MessageType.Normal && type != MessageType.Whisper)) {
            emptyList()
        } else {
            // Each reaction keeps its key and shows its reactor count as text, with the flag set
            // to false; the list is then sorted with DescendingComparator.
            message.reactions.map {
                // Every reaction is listed with its number of reactors
                Reaction(
                    it.key,
                    it.value.size.toString(),
                    false
                )
            }.sortedWith(DescendingComparator())
        }
        // A deleted message gets an empty time label.
        val formattedMessageTime: String = if (message.isDeleted) {
            ""
        } else {
            // An edited message shows its edit time, in the device's zone, inside the edited-at
            // string. Otherwise it shows its send time in that zone.
            message.editedAt?.let {
                host.context.getString(
                    R.string.ui_edited_at_label,
                    it.withZoneSameInstant(ZoneId.systemDefault()).format(TimeUtils.timeFormatter)
                )
            } ?: message.time.withZoneSameInstant(ZoneId.systemDefault()).format(TimeUtils.timeFormatter)
        }
        // Only new messages from other senders animate.
        val shouldAnimateBubble = message.isNew && !message.isMine
        // The reply preview is null when there is no previous item.
        val replyTo = previous?.let { host.createChatItem(it) }
        return MessageInfo(
            id = message.id,
            conversationId = message.conversationId,
            type = type,
            messageTime = message.time,
            messageTimeFormatted = formattedMessageTime,
            groupDate = time,
            senderId = message.senderId,
            senderName = message.senderName,
            messageText = message.text,
            isMine = message.isMine,
            deliveryStatus = message.status,
            shouldAnimateBubble = shouldAnimateBubble,
            hasAvatar = hasAvatar,
            isLast = isLast,
            editedAt = message.editedAt,
            isDeleted = message.isDeleted,
            isFirst = isFirst,
            reactions = reactions,
            replyTo = replyTo
        )
    }
}
