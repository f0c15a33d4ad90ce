package telecom

import android.telecom.DisconnectCause
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The disconnect callback's step that runs on the main dispatcher: the call's listener hears the
 * end and the connection closes with [reason]. [completion] is the caller's continuation, kept
 * only for the callers that pass one.
 */
class HangupAction(
    private val reason: DisconnectCause,
    private val connection: CoreTelecomConnection,
    private val completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        connection.finishDisconnect(reason)
    }
}
