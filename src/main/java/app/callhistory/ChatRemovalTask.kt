package app.callhistory

import app.chat.cache.CacheKey
import app.chat.cache.ChatMessagesCache
import app.chatlist.ChatListCache
import java.util.concurrent.Callable

/**
 * Drops a removed conversation from a chat cache of one profile: from the chat list cache (the
 * recent and archived lists), or from the chat messages cache.
 */
class ChatRemovalTask private constructor(
    private val target: Any,
    private val chatId: Int,
    private val profileGuid: String
) : Callable<Unit> {

    /** From the chat list cache; [kind] is the callers' tag. */
    constructor(cache: ChatListCache, chatId: Int, profileGuid: String, kind: Int) : this(cache as Any, chatId, profileGuid)

    /** From the chat messages cache. */
    constructor(cache: ChatMessagesCache, profileGuid: String, chatId: Int) : this(cache as Any, chatId, profileGuid)

    override fun call() {
        when (val cache = target) {
            is ChatListCache -> {
                cache.recentChats?.takeIf { it.first == profileGuid }
                    ?.let { ChatListCache.removeChat(it, chatId) }?.let { cache.recentChats = it }
                cache.archivedChats?.takeIf { it.first == profileGuid }
                    ?.let { ChatListCache.removeChat(it, chatId) }?.let { cache.archivedChats = it }
            }
            is ChatMessagesCache -> cache.getCache().remove(CacheKey(profileGuid, chatId))
        }
    }
}
