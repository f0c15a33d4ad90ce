/*
 * Turns the platform's CallAudioState callbacks into AudioState values held in a behavior subject,
 * and turns each route request into a call on the connection. Observers see AudioState.EMPTY until
 * the first onCallAudioStateChanged arrives. The endpoint callbacks do nothing here.
 */
package telecom

import android.bluetooth.BluetoothDevice
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The audio state manager of a TcConnection2 that follows the platform's CallAudioState (the one
 * used without call endpoints): each audio state change is published as an AudioState, and a
 * route request becomes the connection's setAudioRoute (or its Bluetooth request).
 */
class CallAudioStateManager(private val connection: TcConnection2) : AudioStateManager {

    /**
     * Seeded with AudioState.EMPTY, so a subscriber that arrives before any platform callback gets
     * the empty state at once.
     */
    private val states: BehaviorSubject<AudioState> = BehaviorSubject.createDefault(AudioState.EMPTY)

    @Suppress("DEPRECATION")
    override fun setAudioDevice(device: AudioRoute): Completable = Completable.fromAction {
        when (device) {
            EarpieceRoute -> connection.setAudioRoute(CallAudioState.ROUTE_EARPIECE)
            SpeakerRoute -> connection.setAudioRoute(CallAudioState.ROUTE_SPEAKER)
            HeadsetRoute -> connection.setAudioRoute(CallAudioState.ROUTE_WIRED_HEADSET)
            is BluetoothAudioDevice -> {
                // Matches the requested device to a supported Bluetooth device by MAC address;
                // with no match, or no audio state yet, the generic Bluetooth route is set and
                // telecom picks the device.
                val target = connection.callAudioState?.supportedBluetoothDevices?.firstOrNull { it.address == device.mac }
                if (target != null) {
                    connection.requestBluetoothAudio(target)
                } else {
                    connection.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
                }
            }
        }
    }

    /**
     * Repeats are dropped by AudioState's equals, so a callback that changes nothing emits
     * nothing.
     */
    override fun observeAudioState(): Observable<*> = states.distinctUntilChanged()

    @Suppress("DEPRECATION")
    override fun onCallAudioStateChanged(state: CallAudioState) {
        val available = mutableListOf<AudioRoute>()
        val mask = state.supportedRouteMask
        // The order is earpiece, headset, speaker, then Bluetooth devices; a mask with only the
        // earpiece and speaker bits gives [EarpieceRoute, SpeakerRoute].
        if (mask and CallAudioState.ROUTE_EARPIECE != 0) available += EarpieceRoute
        if (mask and CallAudioState.ROUTE_WIRED_HEADSET != 0) available += HeadsetRoute
        if (mask and CallAudioState.ROUTE_SPEAKER != 0) available += SpeakerRoute
        val bluetooth = state.supportedBluetoothDevices.map { it.toRoute() }
        available += bluetooth
        val active = when (state.route) {
            CallAudioState.ROUTE_EARPIECE -> EarpieceRoute
            CallAudioState.ROUTE_WIRED_HEADSET -> HeadsetRoute
            CallAudioState.ROUTE_SPEAKER -> SpeakerRoute
            // With no active device reported, the first supported device stands in, and with none
            // at all BluetoothAudioDevice.NONE.
            CallAudioState.ROUTE_BLUETOOTH ->
                state.activeBluetoothDevice?.toRoute() ?: bluetooth.firstOrNull() ?: BluetoothAudioDevice.NONE
            else -> null
        }
        states.onNext(AudioState(active, available))
    }

    /** Call endpoints are the other manager's (CallEndpointManagerFactory); nothing to do here. */
    override fun onAvailableCallEndpointsChanged(availableEndpoints: List<CallEndpoint>) {
    }

    override fun onCallEndpointChanged(callEndpoint: CallEndpoint) {
    }

    /**
     * A name read that throws becomes an empty string, so one unreadable device does not break the
     * whole state update.
     */
    @Suppress("MissingPermission")
    private fun BluetoothDevice.toRoute() =
        BluetoothAudioDevice(BluetoothDeviceType.Other, runCatching { name }.getOrNull() ?: "", address)
}
