/*
 * Adapts a TelecomCall to the CallControl interface, so that each control request (answer, hold,
 * disconnect, endpoint change) acts on the connection and yields a SuccessResult or an
 * ErrorResult. Endpoint and route updates are exposed as flows that read the channels in
 * CallChannels. disconnect ends the call and then completes the shared blockingExecution deferred,
 * which releases whatever awaits it. callContext hands back the coroutine context given at
 * construction.
 */
package app.call3

import android.os.Build
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.telecom.VideoProfile
import android.util.Log
import app.callcontrol.CallControl
import app.callcontrol.CallEndpoint
import app.callcontrol.ErrorResult
import app.callcontrol.SuccessResult
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.receiveAsFlow
import app.shared.LogMasking
import kotlin.coroutines.CoroutineContext

class CallControlAdapter(
  private val connection: TelecomCall,
  callChannels: CallChannels, blockingSessionExecution: CompletableDeferred<Unit>, coroutineContext: CoroutineContext
) : CallControl {

  /**
   * receiveAsFlow reads the channel itself, so if several collectors read the same flow, each
   * element goes to only one of them.
   */
  private val endpointFlow = callChannels.endpointChannel.receiveAsFlow()
  private val routeFlow = callChannels.routeChannel.receiveAsFlow()

  init {
    callChannels.endDetailsChannel.receiveAsFlow()
  }

  private val coroutineContext: CoroutineContext = coroutineContext
  private val blockingExecution: CompletableDeferred<Unit> = blockingSessionExecution

  override fun endpointUpdates() = endpointFlow

  override fun routeUpdates() = routeFlow

  /**
   * The call is forced to audio-only before it is activated, and SuccessResult is returned
   * whatever activate reports.
   */
  override suspend fun answer(): Any {
    connection.setVideoState(VideoProfile.STATE_AUDIO_ONLY)
    connection.activate()
    return SuccessResult()
  }

  /**
   * Unlike answer, this passes on the connection's own activate result.
   */
  override suspend fun activate(): Any = connection.activate()

  override suspend fun setInactive(): Any {
    // Hold is attempted only when the CAPABILITY_SUPPORT_HOLD bit is set in the capability mask;
    // otherwise neither the connection nor the call state changes.
    if (connection.connectionCapabilities and Connection.CAPABILITY_SUPPORT_HOLD == Connection.CAPABILITY_SUPPORT_HOLD) {
      connection.setOnHold()
      connection.setCallState(CallState.INACTIVE)

      return SuccessResult()
    }
    // Error code 7: the connection cannot be put on hold.
    return ErrorResult(7)
  }

  override suspend fun disconnect(cause: DisconnectCause): Any {
    val result = connection.endCall(cause)
    // The deferred is completed only after endCall returns, so waiters resume once the call has
    // ended; a second disconnect leaves an already completed deferred unchanged.
    blockingExecution.complete(Unit)
    return result
  }

  override suspend fun requestEndpointChange(endpoint: CallEndpoint): Any {
    // The requested endpoint is stored before routing, even when routing then returns error 8.
    connection.currentEndpoint = endpoint
    val endpointType = endpoint.type

    // On API 28 and above, a named Bluetooth endpoint is matched to one cached device; every other
    // case falls through to the route mapping.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      val endpointName = endpoint.name
      // A generic "Bluetooth Device" endpoint is switched by audio route only.
      if (endpointName != "Bluetooth Device") {
        val btCache = connection.btCache
        // Type 2 picks the first cached device whose name equals the endpoint name, with a
        // case-sensitive match; a device whose name throws SecurityException is logged and
        // compared using an empty name.
        if (endpointType == 2) {
          val btToUse = btCache.firstOrNull { btDevice ->
            val name: String = try {
              btDevice.name
            } catch (e: SecurityException) {
              ""
            }
            Log.i(
              "bDME",
              "{btName=[${name}], btAddress=${LogMasking.mask(btDevice.address)}},{eName=[${endpointName}], eAddress=${LogMasking.mask("-1")}}"
            )
            endpointName == name
          }
          if (btToUse != null) {
            connection.requestBluetoothAudio(btToUse)
            return SuccessResult()
          }
          // Error code 8: no cached Bluetooth device matches the endpoint.
          return ErrorResult(8)
        }
        // Maps the endpoint type to an audio route, for example type 4 to ROUTE_SPEAKER; unknown
        // types fall back to the earpiece.
        connection.setAudioRoute(
          when (endpointType) {
            1 -> CallAudioState.ROUTE_EARPIECE
            2 -> CallAudioState.ROUTE_BLUETOOTH
            3 -> CallAudioState.ROUTE_WIRED_HEADSET
            4 -> CallAudioState.ROUTE_SPEAKER
            5 -> CallAudioState.ROUTE_STREAMING
            else -> CallAudioState.ROUTE_EARPIECE
          }
        )
        return SuccessResult()
      }
    }
    // Below API 28, or for the generic Bluetooth endpoint, type 2 routes to ROUTE_BLUETOOTH
    // without choosing a specific device.
    connection.setAudioRoute(
      when (endpointType) {
        1 -> CallAudioState.ROUTE_EARPIECE
        2 -> CallAudioState.ROUTE_BLUETOOTH
        3 -> CallAudioState.ROUTE_WIRED_HEADSET
        4 -> CallAudioState.ROUTE_SPEAKER
        5 -> CallAudioState.ROUTE_STREAMING
        else -> CallAudioState.ROUTE_EARPIECE
      }
    )
    return SuccessResult()
  }

  override fun callContext(): CoroutineContext {
    return coroutineContext
  }
}
