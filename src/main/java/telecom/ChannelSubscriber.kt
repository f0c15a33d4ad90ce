/*
 * Completable source that, when subscribed, puts a request carrying its emitter on the owner's
 * action queue. Kind 0 sends a hold request and any other kind sends an activate request, so a
 * consumer of the queue can end the Completable.
 */
package telecom

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

internal class ChannelSubscriber(
    private val owner: CoreTelecomConnection,
    private val kind: Int,
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            0 -> {
                val result = owner.actionQueue.trySend(HoldRequest(emitter))
                // trySend does not wait. If it fails, the failure is logged and the Completable
                // errors at once, with a busy-channel error when the result carries no exception.
                if (result.isFailure) {
                    val error = result.exceptionOrNull()
                    owner.logException(error, ActionError.FAILED_HOLD)
                    emitter.onError(error ?: IllegalStateException("The channel is busy"))
                }
            }

            else -> {
                val result = owner.actionQueue.trySend(ActivateRequest(emitter))
                if (result.isFailure) {
                    val error = result.exceptionOrNull()
                    owner.logException(error, ActionError.FAILED_ACTIVATE)
                    emitter.onError(error ?: IllegalStateException("The channel is busy"))
                }
            }
        }
    }
}
