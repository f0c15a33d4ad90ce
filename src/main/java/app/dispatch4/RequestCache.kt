package app.dispatch4

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs requests through fetch, one at a time per key: while a request for a key is in flight,
 * asking again for that key shares it instead of starting another. Once it ends (success or
 * error) the next ask starts a fresh request. The pending requests stand in [requests]; their
 * answers reach the waiting subscribers through RequestCompleter. A subscriber that leaves takes
 * only its own place: the shared request keeps running for the others.
 */
class RequestCache<K : Any, V : Any>(private val fetch: (K) -> Single<V>) {

    val requests: MutableMap<Any, PendingRequest> = ConcurrentHashMap()

    /** The pending requests under the name the task dispatch removes them by. */
    @Suppress("UNCHECKED_CAST")
    val entries: MutableMap<Any?, PendingRequest> get() = requests as MutableMap<Any?, PendingRequest>

    @Suppress("UNCHECKED_CAST")
    operator fun get(key: K): Single<V> = Single.create<Any> { emitter ->
        var start = false
        val pending = synchronized(requests) {
            // A request that has already answered takes no more subscribers; a new one starts.
            val joinable = requests[key]?.takeIf {
                it.state == RequestState.INITIALIZING || it.state == RequestState.PENDING
            }
            val found = joinable ?: PendingRequest().also {
                requests[key] = it
                start = true
            }
            found.emitters.add(emitter)
            found
        }
        emitter.setCancellable { leave(key, pending, emitter) }
        if (start) {
            pending.state = RequestState.PENDING
            pending.handle = fetch(key).subscribe(RequestCompleter(this, key, 0), RequestCompleter(this, key, 1))
        }
    } as Single<V>

    fun execute(key: K): Single<V> = get(key)

    private fun leave(key: Any, pending: PendingRequest, emitter: SingleEmitter<Any>) {
        pending.emitters.remove(emitter)
    }

    /** The function that starts the request for a key. */
    val factory: (K) -> Single<V> get() = fetch

    companion object {
        const val TAG = "VoipClient.RequestCache"
    }
}
