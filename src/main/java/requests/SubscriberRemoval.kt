package requests

import app.dispatch4.PendingRequest
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Cancellable

/**
 * Takes one subscriber's emitter off a shared request when that subscriber leaves; the request
 * keeps running for the others. Kind 1 is the form the request cache uses.
 */
class SubscriberRemoval(val entry: PendingRequest, val kind: Int, val emitter: SingleEmitter<*>) : Cancellable {
    override fun cancel() {
        when (kind) {
            1 -> entry.subscribers.remove(emitter)
            else -> throw IllegalStateException("Unknown removal kind $kind")
        }
    }
}
