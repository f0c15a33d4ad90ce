/*
 * Queues a disconnect action with the given cause code and logs any send exception. The finally
 * block then waits two seconds and cancels the connection's job, if present.
 */
package telecom

import android.telecom.DisconnectCause
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

class DisconnectWithRetry(private val connection: CoreTelecomConnection, private val disconnectCode: Int) {
    suspend fun run() {
        try {
            try {
                connection.actionQueue.send(DisconnectAction(DisconnectCause(this.disconnectCode)))
            } catch (e: Exception) {
                connection.logException(e, ActionError.FAILED_DISCONNECT_SEND)
            }
        } finally {
            delay(2.seconds)
            (connection.job.get() as Job?)?.cancel(null)
        }
    }
}
