/*
 * Turns a Throwable into a result object that carries the stored payload and a null middle
 * argument. Mode 0 produces a Callback, and every other mode produces a TaggedCallback, including
 * the 2 that the request-builder constructor sets.
 */
package app.dispatch4

import app.events.EventListener
import app.events.RequestBuilder
import app.listeners.ActionConsumer
import io.reactivex.rxjava3.functions.Function

class AccountStore: Function<Any,Any>, ActionConsumer {

    val mode: Int
    val payload: Any


    constructor(mode: Int, target: Any) {
        this.mode = mode
        this.payload = target
    }

    constructor(
        event: RequestBuilder,
        request: Any,
        target: Long
    ) {
        this.mode = 2
        this.payload = request
    }
    override fun apply(err: Any): Any {
        // If the argument is not a Throwable, this cast throws ClassCastException.
        val error = err as Throwable
        return  when (mode) {
            0 -> Callback(payload, null, error )

            else -> TaggedCallback(payload, null, error )
        }
    }

    override fun invoke(h: Any) {
        (h as EventListener).javaClass
    }

}
