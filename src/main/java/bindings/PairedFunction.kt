package bindings

import app.chat2.ChatMessageItem
import app.chat2.ReceptionInfo
import app.chats.data.BridgedGroupMember
import com.telvafen.myphone.proto.GroupMember
import com.telvafen.myphone.proto.Groups

/**
 * A one-argument step bound to two values ([first], [second]), picked by [kind]:
 * 15 is a predicate telling whether a stored bridged member is the deleted member [first] of the
 * bridge whose groups update is [second] (same bridge, same extension number);
 * 20 gives a chat message with the reception state [second] of one recipient put in place of
 * that recipient's earlier state ([first] is the message store that is updated).
 * R is what the caller expects back (Boolean for the predicate, the message for the update).
 */
class PairedFunction<R>(private val first: Any?, private val kind: Int, private val second: Any?) : (Any?) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): R = when (kind) {
        15 -> {
            val stored = value as BridgedGroupMember
            (stored.bridgeNumber == (second as Groups).bridgeNumber &&
                stored.member.extensionNumber == (first as GroupMember).extensionNumber) as R
        }
        else -> {
            val message = value as ChatMessageItem
            val info = second as ReceptionInfo
            val statuses = message.receptionStatus.filter { it.recipientId != info.recipientId } + info
            message.copy(receptionStatus = statuses) as R
        }
    }
}
