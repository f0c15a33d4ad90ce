/*
 * Turns each outcome of an SMS request into exactly one Result<SmsAction> pushed to the holder's
 * actions. The cast succeeds only if that stream is a Subject.
 */
package app.queues.adapter

import com.telvafen.syronor.chats.sms.SmsDelegate
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.Subject

// Publishes a NoOp, an action or a failure to the holder's action stream, depending on the kind.
class SmsStateConsumer(
    val holder: SmsDelegate,
    val kind: Int,
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The incoming Result is only type-checked, so both success and failure publish
                // success(NoOp).
                value as Result<*>
                (holder.actions as Subject<Result<SmsAction>>).onNext(Result.success(NoOp))
            }
            1 -> {
                val action = value as SmsAction
                (holder.actions as Subject<Result<SmsAction>>).onNext(Result.success(action))
            }
            else -> {
                val t = value as Throwable
                (holder.actions as Subject<Result<SmsAction>>).onNext(Result.failure(t))
            }
        }
    }
}
