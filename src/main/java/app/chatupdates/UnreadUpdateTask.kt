package app.chatupdates

import app.chatlist.ChatListService
import app.data.ChatListHolder as ChatListState
import java.util.concurrent.Callable

/**
 * Sets the unread counts that came in as a map of conversation id to its ConversationSummary on the
 * chats of the shared list, and tells whether any of them changed.
 */
class UnreadUpdateTask(
    private val service: ChatListService,
    private val state: ChatListState,
    private val counts: Map<*, *>,
    private val kind: Int
) : Callable<Any> {

    override fun call(): Any {
        val chats = state.chats
        var changed = false
        for (index in chats.indices) {
            val chat = chats[index]
            // The session's counters (ChatCounters): a chat missing from them or marked read has none unread.
            val summary = counts[chat.id] as? state.ConversationSummary
            val count = if (summary == null || summary.read) 0 else summary.count
            if (chat.unreadMessagesCount != count) {
                chats[index] = chat.copy(unreadMessagesCount = count)
                changed = true
            }
        }
        return changed
    }
}
