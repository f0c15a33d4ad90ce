package app.chats.data

import io.reactivex.rxjava3.core.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * Server responses kept by request key until the cache is cleared (on a new session, a change of
 * settings or of department). A key that is not cached is requested and its answer stored.
 */
class ResponsesCache<K : Any, V : Any> {
    val entries: MutableMap<K, V> = ConcurrentHashMap()

    /** The stored responses, under the name the contacts lookup reads and fills. */
    val pages: MutableMap<K, V> get() = entries

    /** The cached response for [key], or [request]'s answer, stored once it arrives. */
    fun cached(key: K, request: () -> Single<V>): Single<V> = Single.defer {
        val stored = entries[key]
        if (stored != null) Single.just(stored) else request().doOnSuccess { entries[key] = it }
    }
}
