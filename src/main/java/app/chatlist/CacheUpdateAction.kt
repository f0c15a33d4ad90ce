package app.chatlist

import app.chat2.ChatInfo
import io.reactivex.rxjava3.functions.Action

/** The chat list cache as the unfiltered list writes back to it (the in-memory ChatListCache). */
typealias LocalChatListCache = ChatListCache

/**
 * Writes the chats of a freshly loaded, unfiltered list back to the cache for [profileKey]
 * (SaveChatsTask does the store; other list items such as headers are not kept).
 */
class CacheUpdateAction(
    private val cache: ChatListCache,
    private val profileKey: String,
    private val items: List<Any?>,
    private val archived: Boolean
) : Action {

    override fun run() {
        SaveChatsTask(cache, profileKey, items.filterIsInstance<ChatInfo>(), archived).run()
    }
}
