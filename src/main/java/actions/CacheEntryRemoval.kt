package actions

import app.dispatch4.RequestCache
import io.reactivex.rxjava3.functions.Action

/**
 * Drops a finished shared request from its cache, so the next ask for the key starts afresh; kind
 * 20 is the form the request cache's chain uses.
 */
class CacheEntryRemoval(val cache: RequestCache<*, *>, val kind: Int, val key: Any?) : Action {
    override fun run() {
        when (kind) {
            20 -> if (key != null) cache.entries.remove(key)
            else -> throw IllegalStateException("Unknown removal kind $kind")
        }
    }
}
