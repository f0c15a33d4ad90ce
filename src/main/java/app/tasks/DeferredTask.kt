package app.tasks

import app.call.SipCallManager
import app.callflow.PushTokenScheduler
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A step that runs once the value before it has arrived (a server answer, a permission, the first
 * settings value); [kind] picks the step and fixes how [primary], [secondary] and [third] are
 * cast:
 * - 9: primary the PushTokenScheduler, secondary the new token, third the profile key, [extra]
 *   the profile id; resubscribes PUSH with the new token once the settings are read.
 * - 22: primary the SipCallManager, secondary the incoming CallData, third the SIP call; the call
 *   goes on (is emitted) only when telecom permitted it.
 * - 21: primary a chat message, secondary the row presenter, third the chat id, [extra] the
 *   message's download percent; gives the message's row with that progress.
 * - 28: primary the unregistered token, secondary the PushTokenScheduler, third the profile ids;
 *   completes once the server has answered the unsubscribe request.
 * The camera surface step (DispatchHolder kind 9) reads [primary] back.
 */
class DeferredTask : Function<Any, Any> {

    @JvmField val kind: Int
    @JvmField val primary: Any?
    @JvmField val secondary: Any?
    @JvmField val third: Any?
    @JvmField val extra: Any?
    @JvmField val flag: Boolean

    constructor(kind: Int, primary: Any?, secondary: Any?, third: Any?, flag: Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.third = third
        this.extra = null
        this.flag = flag
    }

    /** The form with four values and the kind last. */
    constructor(primary: Any?, secondary: Any?, third: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.third = third
        this.extra = extra
        this.flag = false
    }

    override fun apply(value: Any): Any = when (kind) {
        9 -> {
            val scheduler = primary as PushTokenScheduler
            Completable.fromAction {
                scheduler.logger.i(PushTokenScheduler.TAG, "resubscribe PUSH for profile $third with the new token")
                scheduler.schedulePushSubscribeOnce()
            }
        }

        22 -> {
            val manager = primary as SipCallManager
            val permitted = value as Boolean
            if (permitted) {
                Maybe.just(third!!)
            } else {
                manager.logger.w(SipCallManager.TAG, "processIncomingSipCall, not permitted by telecom")
                Maybe.empty<Any>()
            }
        }

        21 -> {
            // primary the message, secondary the row presenter, third the chat id, extra the
            // download percent: the built row gets the message's download progress.
            val row = value as app.chat2.MessageRow
            Single.just(row.copy(downloadPercent = extra as Int?))
        }

        28 -> {
            val scheduler = secondary as PushTokenScheduler
            Completable.fromAction {
                scheduler.logger.i(PushTokenScheduler.TAG, "PUSH token unsubscribed for $third")
            }
        }

        else -> throw IllegalStateException("Unknown deferred task kind $kind")
    }
}
