/*
 * Turns a finished caller lookup into a missed-call notification and hands it to the service's
 * notification manager.
 */
package push

import app.push.MissedCall
import app.push.PushService
import io.reactivex.rxjava3.functions.Consumer

/**
 * Posts the missed-call notification for [message] on profile
 * [guid] once the caller's (name, photo) pair is known (kind 0).
 */
class ContactResultHandler(val guid: String, val message: MissedCall, val service: PushService, val kind: Int) :
    Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The value must be a Pair of two Strings; anything else throws
                // ClassCastException.
                val (name, photo) = value as Pair<*, *>
                val person = message.person
                // An empty name or photo from the lookup falls back to the pushed person's own, so
                // ("", photoUrl) keeps the pushed name.
                val notification = app.notifications.MissedCall(
                    guid,
                    person.number,
                    (name as String).ifEmpty { person.name },
                    (photo as String).ifEmpty { person.photo },
                    message.timestamp,
                )
                service.log.v(PushService.TAG) { "handleMissedCall - notification $notification" }
                // The subject is fed on the service handler's thread, not the calling one.
                service.handler.post { service.notificationManager.missedCallsSubject.onNext(notification) }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
