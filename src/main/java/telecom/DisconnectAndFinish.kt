/*
 * Disconnects the referenced core connection, if set, with DisconnectCause code 1, logs the event,
 * then runs DisconnectOnMain on the main dispatcher with a fresh cause of that code.
 */
package telecom

import android.telecom.DisconnectCause
import core.CoreConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class DisconnectAndFinish(private val connectionRef: Ref.ObjectRef<CoreConnection>, private val connection: CoreTelecomConnection) {
    suspend fun run() {
        val coreConnection = connectionRef.element
        if (coreConnection != null) {
            connection.disconnectSuspend(coreConnection, DisconnectCause(1))
        }
        val cause = DisconnectCause(1)
        connection.logInfo(DisconnectEvent(cause, 0))
        withContext(Dispatchers.Main, DisconnectOnMain(cause, connection, null))
    }
}
