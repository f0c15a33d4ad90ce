package app.listeners

import app.async.AsyncListener
import app.pool.Consumer2
import app.requests.CallState2
import app.requests.ListenerRegistry

/**
 * Forwards a received value to the target picked by [kind]: a single consumer,
 * an async listener, or every listener still pending under the key in [payload].
 */
class ListenerRelay(
    val kind: Int,
    var payload: Any?,
) : Consumer2<Any?> {

    constructor() : this(0, null)

    /**
     * A null value for kind 0 is passed through unchanged, while a null listener in payload throws
     * before any delivery.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val listener = payload as Consumer2<Any?>?
                    ?: throw NullPointerException("Listener is not set.")
                listener.accept(t)
            }
            1 -> {
                // A null value becomes CallState2(-3) so the async listener always gets a state.
                val result = t as CallState2? ?: CallState2(-3)
                (payload as AsyncListener).forward(result)
            }
            else -> {
                val result = t as CallState2?
                val listeners = synchronized(ListenerRegistry.lock) {
                    // Returns without delivering when no listeners are registered for the key, so
                    // a repeated value for the same key reaches nobody.
                    val lst = ListenerRegistry.map.getOrDefault(payload as String, null) as ArrayList<*>?
                        ?: return
                    // The list is taken and removed under the lock, so each pending listener is
                    // delivered to at most once; the callbacks then run outside the lock.
                    ListenerRegistry.map.remove(payload as String)

                    lst
                }

                for (i in 0 until listeners.size) {
                    (listeners[i] as Consumer2<Any?>).accept(result)
                }
            }
        }
    }
}
