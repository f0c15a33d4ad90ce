package groups

import app.chat2.ChatFile2
import app.chat2.ChatMessageItem
import com.telvafen.myphone.proto.GroupMember

/**
 * A one-argument step bound to one value ([bound]), picked by [kind]:
 * 0 is a predicate telling whether a stored member is the deleted group member [bound] (same
 * extension number), so the groups update step can drop it;
 * 26 gives a chat message with its file replaced by the file transfer state [bound] (a file
 * progress update).
 * R is what the caller expects back (Boolean for the predicate, the message for the update).
 */
class SelectorFunction<R>(private val kind: Int, private val bound: Any?) : (Any?) -> R {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): R = when (kind) {
        0 -> ((value as GroupMember).extensionNumber == (bound as GroupMember).extensionNumber) as R
        else -> (value as ChatMessageItem).copy(file = bound as ChatFile2?) as R
    }
}
