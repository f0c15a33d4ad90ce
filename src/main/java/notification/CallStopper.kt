package notification

import app.push.CallStopTask
import app.push.PushService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

/**
 * Builds, when subscribed, the work a PUSH stop-call message asks for, selected by [kind]: 3 stops
 * the call [callId] replaces and then logs the stop (CallStopTask modes 0 and 1, as PushService's
 * own stop path does).
 */
class CallStopper(val callId: String, val kind: Int, val service: PushService) : Supplier<Any> {
    override fun get(): Any = when (kind) {
        3 -> Completable.fromAction(CallStopTask(service, callId, 0)).doOnComplete(CallStopTask(service, callId, 1))
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
