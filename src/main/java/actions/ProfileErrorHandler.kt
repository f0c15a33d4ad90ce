package actions

import app.push.PushService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Error callbacks of the older push flow, picked by [kind]:
 * 2 logs a failed unsubscribe for subscription [value]; 1 logs a failed stop of call [value].
 */
class ProfileErrorHandler(val service: PushService, val kind: Int, val value: Any?) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        when (kind) {
            2 -> service.log.e(PushService.TAG) { "unsubscribePush failed for $value: $e" }
            1 -> service.log.e(PushService.TAG) { "failed to stop call with replaces $value: $e" }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
