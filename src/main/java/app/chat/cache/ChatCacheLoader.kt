/*
 * Looks up one chat in the messages cache by profile guid and chat id when called, and returns it
 * wrapped in an Optional, or an empty Optional on a miss.
 */
package app.chat.cache

import java.util.Optional
import java.util.concurrent.Callable

class ChatCacheLoader(
    val cache: ChatMessagesCache,
    val profileGuid: String,
    val chatId: Int
) : Callable<Optional<CachedChat>> {

    override fun call(): Optional<CachedChat> {
        val key = CacheKey(profileGuid, chatId)
        val cached = cache.getCache().find(key) as CachedChat?

        cached?.let { return Optional.of(it) }

        return Optional.empty()
    }
}
