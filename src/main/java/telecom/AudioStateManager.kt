package telecom

import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The audio state manager of a TcConnection2: it follows the platform's audio state (or, with
 * call endpoints, the endpoints) and switches the call's audio route.
 */
interface AudioStateManager {
    fun setAudioDevice(device: AudioRoute): Completable

    fun observeAudioState(): Observable<*>

    fun onCallAudioStateChanged(state: CallAudioState)

    fun onAvailableCallEndpointsChanged(availableEndpoints: List<CallEndpoint>)

    fun onCallEndpointChanged(callEndpoint: CallEndpoint)
}
