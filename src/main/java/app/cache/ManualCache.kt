package app.cache

import com.google.common.cache.Cache
import com.google.common.cache.CacheBuilder
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.TimeUnit

/**
 * An in-memory cache filled by hand (nothing is loaded on a miss), bounded and expiring as its
 * [CacheConfig] says. Guava's cache does the keeping.
 */
class ManualCache(config: CacheConfig) {

    private val cache: Cache<Any, Any>

    init {
        val builder = CacheBuilder.newBuilder()
        if (config.concurrencyLevel > 0) builder.concurrencyLevel(config.concurrencyLevel)
        if (config.maxEntries >= 0) builder.maximumSize(config.maxEntries)
        if (config.expireAfterNanos >= 0) builder.expireAfterWrite(config.expireAfterNanos, TimeUnit.NANOSECONDS)
        cache = builder.build()
    }

    /** The value kept under [key], or null on a miss. */
    fun find(key: Any): Any? = cache.getIfPresent(key)

    fun put(key: Any, value: Any) = cache.put(key, value)

    fun remove(key: Any) = cache.invalidate(key)

    /** Drops every entry whose key matches. */
    fun removeIf(predicate: (Any) -> Boolean) {
        cache.asMap().keys.removeIf(predicate)
    }

    fun clear() = cache.invalidateAll()

    /** Drops expired entries now instead of on the next writes. */
    fun cleanUp() = cache.cleanUp()

    fun size(): Long = cache.size()

    fun asMap(): ConcurrentMap<Any, Any> = cache.asMap()
}
