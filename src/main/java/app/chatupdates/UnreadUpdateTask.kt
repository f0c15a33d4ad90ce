package app.chatupdates

import app.chatlist.LoggerFactory
import app.data.ChatListHolder as ChatListState
import java.util.concurrent.Callable

/**
 * Sets the unread counts that came in as a map of conversation id to count on the chats of the
 * shared list, and tells whether any of them changed.
 */
class UnreadUpdateTask(
    private val service: LoggerFactory,
    private val state: ChatListState,
    private val counts: Map<*, *>,
    private val kind: Int
) : Callable<Any> {

    override fun call(): Any {
        val chats = state.chats
        var changed = false
        for (index in chats.indices) {
            val chat = chats[index]
            val count = (counts[chat.id] as? Number)?.toInt() ?: continue
            if (chat.unreadMessagesCount != count) {
                chats[index] = chat.copy(unreadMessagesCount = count)
                changed = true
            }
        }
        return changed
    }
}
