package push

import app.push.PushService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs a push-flow error on the service's logger, picked by [kind]:
 * 2 a call that could not be created, 0 a contact lookup that failed.
 */
class PushErrorHandler(val service: PushService, val kind: Int) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        when (kind) {
            2 -> service.log.e(PushService.TAG) { "Failed to create a call: $e" }
            0 -> service.log.e(PushService.TAG) { "contact lookup failed: $e" }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
