package telecom

import android.telecom.DisconnectCause
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The main-thread step of DisconnectAndFinish: the call's listener hears that the call
 * ended and the connection closes. The continuation is the caller's, kept as it was passed.
 */
class DisconnectOnMain(
    private val cause: DisconnectCause,
    private val connection: CoreTelecomConnection,
    private val completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        connection.finishDisconnect(cause)
    }
}
