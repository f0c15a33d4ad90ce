/*
 * Disconnects the referenced core connection with DisconnectCause code 0, returning Unit when done
 * and null when the reference holds no connection.
 */
package telecom

import android.telecom.DisconnectCause
import core.CoreConnection
import kotlin.jvm.internal.Ref

class DisconnectConnection(private val connectionRef: Ref.ObjectRef<CoreConnection>, private val connection: CoreTelecomConnection) {
    suspend fun run(): Unit? {
        val coreConnection: CoreConnection? = connectionRef.element
        if (coreConnection == null) return null
        connection.disconnectSuspend(coreConnection, DisconnectCause(0))
        return Unit
    }
}
