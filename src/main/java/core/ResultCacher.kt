package core

import app.contacts2.AndroidContactsService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Keeps a phone-number lookup's result in the service's cache under the number it was made for,
 * so the next lookup of that number is answered without a query. The kind names this step among
 * the lookup steps (16: the number cache).
 */
class ResultCacher(
    private val service: AndroidContactsService,
    private val kind: Int,
    private val query: String
) : Consumer<Any> {

    override fun accept(result: Any) {
        // The cache is shared with other threads, so the put holds its lock.
        synchronized(service.cache) {
            service.cache.put(query, result)
        }
    }
}
