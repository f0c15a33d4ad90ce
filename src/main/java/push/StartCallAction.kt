package push

import app.push.CallMakerSupplier
import app.push.PushService
import io.reactivex.rxjava3.functions.Supplier

/**
 * The work a PUSH start-call message asks for, built on subscription
 * (CompletableFrom kind 1): places the call [callId] replaces on line [lineIndex] once the SIP line is
 * registered, as the service's own call path does (CallMakerSupplier). [extra] is the caller's
 * image address.
 */
class StartCallAction(
    val service: PushService,
    val lineIndex: Int?,
    val callId: String,
    val displayName: String,
    val number: String,
    val extra: String?,
) : Supplier<Any> {
    override fun get(): Any = CallMakerSupplier(service, lineIndex, callId, displayName, number, extra).get()
}
