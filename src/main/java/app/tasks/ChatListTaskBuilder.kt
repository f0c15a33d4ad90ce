package app.tasks

import app.chat.cache.ChatMessagesCache
import app.chatlist.ChatListCache
import java.util.concurrent.Callable

/**
 * Cache jobs run when the selected profile changes, picked by [kind], on [target] for the
 * profile [profileGuid]: what was kept for another profile is dropped.
 * 22: the chat list cache; 27: the chat messages cache.
 */
class ChatListTaskBuilder(
    private val target: Any,
    private val kind: Int,
    private val profileGuid: String
) : Callable<Unit> {

    override fun call() {
        when (kind) {
            22 -> {
                val cache = target as ChatListCache
                if (cache.recentChats?.first != profileGuid) cache.recentChats = null
                if (cache.archivedChats?.first != profileGuid) cache.archivedChats = null
            }
            27 -> {
                val cache = (target as ChatMessagesCache).getCache()
                cache.removeIf { key -> (key as app.chat.cache.CacheKey).profileGuid != profileGuid }
            }
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
