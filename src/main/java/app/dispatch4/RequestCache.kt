package app.dispatch4

import io.reactivex.rxjava3.core.Single

/**
 * Runs requests through fetch, one at a time per key: while a request for a key is in flight,
 * asking again for that key shares it instead of starting another. Once it ends (success or
 * error) the next ask starts a fresh request.
 */
class RequestCache<K : Any, V : Any>(private val fetch: (K) -> Single<V>) {

    private val inFlight = HashMap<K, Single<V>>()

    operator fun get(key: K): Single<V> = Single.defer {
        synchronized(inFlight) {
            inFlight.getOrPut(key) {
                fetch(key)
                    .doFinally { synchronized(inFlight) { inFlight.remove(key) } }
                    .cache()
            }
        }
    }

    fun execute(key: K): Single<V> = get(key)
}
