package app.callcontrol

import android.os.ParcelUuid
import android.telecom.DisconnectCause
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

/**
 * The requests a call's owner makes through the telecom call-control API (CallControlAdapter
 * answers them on a legacy Connection). Each request returns [SuccessResult] or [ErrorResult].
 */
interface CallControl {
  fun endpointUpdates(): Flow<CallEndpoint>

  fun routeUpdates(): Flow<Int>

  suspend fun answer(): Any

  suspend fun activate(): Any

  suspend fun setInactive(): Any

  suspend fun disconnect(cause: DisconnectCause): Any

  suspend fun requestEndpointChange(endpoint: CallEndpoint): Any

  fun callContext(): CoroutineContext
}

/**
 * An audio endpoint a call can use: [type] 1 earpiece, 2 Bluetooth, 3 wired headset, 4 speaker,
 * 5 streaming; [name] is what the user sees (a Bluetooth device's name).
 */
data class CallEndpoint(val name: String, val type: Int, val identifier: ParcelUuid? = null)

/** A call-control request that was carried out. */
class SuccessResult {
  override fun toString(): String = "SuccessResult"
}

/** A call-control request that failed; [code] says why (7 cannot hold, 8 no such endpoint). */
data class ErrorResult(val code: Int)
