package app.cache

import java.util.concurrent.TimeUnit

/**
 * Settings a [ManualCache] is built from: how many writers may update it at once, how many
 * entries it keeps and how long an entry stays after it is written. Unset values are -1.
 */
class CacheConfig private constructor() {
    /** Writer segments; -1 until set, and set once only (see CacheBuilderFactory). */
    var concurrencyLevel: Int = -1

    /** The most entries kept; the least recently used go first. -1: no bound. */
    var maxEntries: Long = -1L
        private set

    /** How long an entry lives after it is written, in nanoseconds. -1: for ever. */
    var expireAfterNanos: Long = -1L
        private set

    fun maximumSize(size: Long): CacheConfig {
        check(size >= 0) { "maximum size must not be negative: $size" }
        maxEntries = size
        return this
    }

    /** Entries expire [duration] units (days unless told) after they were written. */
    fun expireAfter(duration: Long, unit: TimeUnit = TimeUnit.DAYS): CacheConfig {
        check(duration >= 0) { "duration must not be negative: $duration" }
        expireAfterNanos = unit.toNanos(duration)
        return this
    }

    companion object {
        @JvmStatic
        fun create(): CacheConfig = CacheConfig()
    }
}
