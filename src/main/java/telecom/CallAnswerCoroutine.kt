/*
 * Drives one answered call: registers the connection with the device, lets the action runner
 * invoke the answer, disconnect, retrieve and hold handlers, and on every exit clears the action
 * queue and unregisters. The Ref slot shared with UiCallback decides cleanup on cancel or failure.
 */
package telecom

import app.recording.UiCallback
import app.telecom.BooleanStateHolder
import app.telecom.CallActionRunner
import app.telecom.CallStateHolder
import com.telvafen.syronor.Logger
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun CoreTelecomConnection.answerCoroutine(
    actions: CallActionRunner,
    callState: CallStateHolder,
    errorHandler: BooleanStateHolder,
) {
    logger.info(LOG_TAG) { "Adding the call to CallsManager (call id = \"$callId\")" }
    device.connections.onNext(this to true)
    val resultRef = Ref.ObjectRef<UiCallback?>()
    try {
        actions.run(
            callState,
            ::doAnswer,
            ::doDisconnect,
            ::doRetrieve,
            ::doHold,
            UiCallback(resultRef, this@answerCoroutine, errorHandler)
        )
    } catch (e: CancellationException) {
        logger.info(LOG_TAG) { "The coroutine was cancelled (call id = \"$callId\")" }
        // NonCancellable lets this cleanup still suspend after the coroutine has been cancelled.
        withContext(NonCancellable) {
            resultRef.element?.cancelRunner()
        }
    } catch (e: Exception) {
        logException(e, Logger::info)
        actionQueue.set(null)
        // An empty slot sends the error to errorHandler; otherwise the stored callback runs
        // instead.
        if (resultRef.element == null) {
            errorHandler.report(e)
        } else {
            withContext(NonCancellable) {
                resultRef.element?.invoke()
            }
        }
    } finally {
        // Runs on every path, cancellation included, so the queue is cleared even when neither
        // catch ran.
        actionQueue.set(null)
        device.unregister(this@answerCoroutine)
        logger.info(LOG_TAG) { "Finished (call id = \"$callId\")" }
    }
}
