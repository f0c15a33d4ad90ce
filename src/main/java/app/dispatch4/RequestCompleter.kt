/*
 * Completes the pending request stored under key in the cache. Mode 0 passes the value to each
 * emitter's onSuccess; any other mode casts the value to Throwable and passes it to onError. The
 * entry is removed and its state set before any emitter is notified, and disposed emitters are
 * skipped. If the key has no entry, nothing happens.
 */
package app.dispatch4

import io.reactivex.rxjava3.functions.Consumer

class RequestCompleter (
    val cache: RequestCache<*, *>,
    val key: Any?,
    val mode: Int,
) : Consumer<Any> {


    override fun accept(it: Any) {
        when (mode) {
            0 -> {
                val pending = cache.requests[key]
                if (pending != null) {
                    cache.requests.remove(key)
                    pending.state = RequestState.SUCCESS
                    pending.emitters.forEach { holder ->
                        if (!holder.isDisposed()) holder.onSuccess(it)
                    }
                }
            }

            else -> {
                val error = it as Throwable
                val pending = cache.requests[key]
                if (pending != null) {
                    cache.requests.remove(key)
                    pending.state = RequestState.ERROR
                    pending.emitters.forEach { holder ->
                        if (!holder.isDisposed()) holder.onError(error)
                    }
                }
            }
        }
    }
}
