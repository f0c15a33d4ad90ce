package app.call3

import android.bluetooth.BluetoothDevice
import android.net.Uri
import android.os.Build
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.DisconnectCause
import app.callcontrol.CallEndpoint
import app.callcontrol.SuccessResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ConnectionService side of a call run through the call-control API (CallControlAdapter): a
 * telecom Connection that reports its state on [callStateFlow] and its mute state on
 * [muteStateFlow], hands audio routes to [callChannels] and keeps the Bluetooth devices telecom
 * last offered ([btCache]) for endpoint changes.
 */
class TelecomCall(
  val callAttributes: CallAttributes,
  val callChannels: CallChannels,
) : Connection() {

  /** What the call was placed or received with; [direction] 2 is an outgoing call. */
  data class CallAttributes(val displayName: CharSequence, val address: Uri, val direction: Int, val callType: Int)

  /** The call's state as it changes; the last one is kept for new collectors. */
  val callStateFlow = MutableSharedFlow<CallState>(replay = 1, extraBufferCapacity = 8)

  /** Whether the call's microphone is muted, as telecom last reported it. */
  val muteStateFlow = MutableStateFlow(false)

  /** The endpoint last requested through CallControl.requestEndpointChange. */
  var currentEndpoint: CallEndpoint? = null

  /** The Bluetooth devices telecom last offered for this call. */
  var btCache: List<BluetoothDevice> = emptyList()

  fun setCallState(state: CallState) {
    callStateFlow.tryEmit(state)
  }

  fun updateMuteState(muted: Boolean) {
    muteStateFlow.value = muted
  }

  /** Makes the call active; always succeeds. */
  fun activate(): Any {
    setActive()
    setCallState(CallState.ACTIVE)
    return SuccessResult()
  }

  /** Ends the call with [cause] and hands the cause on to the call-control side. */
  fun endCall(cause: DisconnectCause): Any {
    setDisconnected(cause)
    callChannels.endDetailsChannel.trySend(cause)
    destroy()
    return SuccessResult()
  }

  @Deprecated("Deprecated in Java")
  override fun onCallAudioStateChanged(state: CallAudioState) {
    updateMuteState(state.isMuted)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      btCache = state.supportedBluetoothDevices.toList()
    }
    callChannels.routeChannel.trySend(state.route)
  }

  override fun onHold() {
    setOnHold()
    setCallState(CallState.INACTIVE)
  }

  override fun onUnhold() {
    activate()
  }

  override fun onDisconnect() {
    endCall(DisconnectCause(DisconnectCause.LOCAL))
  }
}
