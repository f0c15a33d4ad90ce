package push

import app.push.PushService
import io.reactivex.rxjava3.functions.Action

/**
 * A bare subscription update (kind 1) asks for the PUSH
 * subscription to be sent again, as PushService's own update path does.
 */
class SyncAction(val service: PushService, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            1 -> {
                service.log.v(PushService.TAG) { "handleSubscriptionUpdate" }
                service.handler.post { service.fcmTokenUpdater.schedulePushSubscribeOnce() }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
