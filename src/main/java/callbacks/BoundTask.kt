package callbacks

import app.call.CallData
import app.call.SipCallManager
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Supplier

/**
 * Work on [owner] with [argument] that gives a Single when subscribed (Single.defer's supplier),
 * picked by [kind]: 24 has the SIP call manager place the call [argument] describes.
 */
class BoundTask(
    private val owner: Any?,
    private val kind: Int,
    private val argument: Any?
) : Supplier<SingleSource<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): SingleSource<Any> = when (kind) {
        24 -> (owner as SipCallManager).makeCall(argument as CallData) as SingleSource<Any>
        else -> throw IllegalStateException("Unknown task kind $kind")
    }
}
