package telecom

import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * A connection's audio-route side as BluetoothDeviceMatcher (kind 1) serves it: it switches the
 * route, gives the route state now and each change, and hears the platform's audio-state and
 * call-endpoint callbacks.
 */
interface AudioRouteController {
    /** Switches the call's audio to [device]; completes once the request is handed to telecom. */
    fun switchTo(device: AudioDevice): Completable

    /** The route state now, then each change. */
    fun callStates(): Observable<RouteState>

    fun onCallAudioStateChanged(state: CallAudioState)

    fun onAvailableCallEndpointsChanged(endpoints: MutableList<CallEndpoint>?)

    fun onCallEndpointChanged(endpoint: CallEndpoint?)
}
