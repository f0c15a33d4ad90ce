package app.paging

import app.chat2.ChatInfo
import app.data.ChatListHolder as ChatListState
import io.reactivex.rxjava3.functions.Function

/**
 * Merges one loaded page of chats into the shared list: a chat already listed is replaced in its
 * place, a new one goes to the end. Records whether the whole history is now loaded and answers
 * true (the list changed).
 */
class PageMerger(
    private val state: ChatListState,
    private val allHistoryLoaded: Boolean,
    private val kind: Int
) : Function<Any, Any> {

    override fun apply(page: Any): Any {
        val chats = state.chats
        for (item in page as List<*>) {
            val chat = item as ChatInfo
            val index = chats.indexOfFirst { it.id == chat.id }
            if (index >= 0) chats[index] = chat else chats.add(chat)
        }
        state.allHistoryLoaded = allHistoryLoaded
        return true
    }
}
