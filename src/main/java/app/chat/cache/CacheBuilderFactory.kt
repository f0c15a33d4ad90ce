/*
 * Builds the manual cache used for chat messages: a fresh config with concurrency level 1, at most
 * 20 entries and an expiry of 2, wrapped in a ManualCache.
 */
package app.chat.cache

import app.cache.CacheConfig
import app.cache.ManualCache
import app.text.TextFormat
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Lambda

class CacheBuilderFactory(arity: Int) : Lambda<ManualCache>(arity), () -> ManualCache {

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = CacheBuilderFactory(0)
    }

    override fun invoke(): ManualCache {
        val config = CacheConfig.create()
        val level = config.concurrencyLevel
        // A level of -1 means unset; any other value on the new config makes invoke throw rather
        // than overwrite it.
        if (level != -1) {
            throw IllegalStateException(TextFormat.format("concurrency level was already set to %s", level))
        }
        config.concurrencyLevel = 1
        config.maximumSize(20L)

        val unit: TimeUnit = TimeUnit.DAYS

        config.expireAfter(2L)

        return ManualCache(config)
    }
}
