package core

import android.telecom.DisconnectCause
import kotlinx.coroutines.flow.Flow

/**
 * The controls of a call once the platform telecom stack has taken it in (CoreTelecomConnection
 * keeps it in a reference while the call lives): the audio endpoint updates it reports, and the
 * disconnect request.
 */
interface CoreConnection {
    /** The audio endpoint updates of the call, combined with the connection's own state flow. */
    fun stateFlow(): Flow<Any>

    /** Asks telecom to end the call with [cause]; false when telecom refused it. */
    suspend fun disconnect(cause: DisconnectCause): Boolean
}
