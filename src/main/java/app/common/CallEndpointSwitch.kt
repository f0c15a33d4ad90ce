package app.common

import android.content.Context
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import app.tasks.CallbackDispatcher
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional
import telecom.AudioRoute
import telecom.BluetoothDeviceType
import telecom.AudioState
import telecom.BluetoothAudioDevice
import telecom.ConnectionHandle
import telecom.AudioStateManager
import telecom.EarpieceRoute
import telecom.HeadsetRoute
import telecom.SpeakerRoute
import telecom.TcConnection2

/**
 * The audio state manager of a TcConnection2 that follows the platform's call endpoints (Android
 * 14 and later, the TelecomEndpoints feature): the endpoints the platform offers and the one in use
 * are published as an AudioState, and a route request becomes a call-endpoint change for the first
 * offered endpoint that matches it (CallbackDispatcher kind 8), whose result RouteCallback logs.
 */
class CallEndpointSwitch(@JvmField val connection: TcConnection2, @JvmField val context: Context) : AudioStateManager {

    private val endpoints = BehaviorSubject.createDefault<List<CallEndpoint>>(emptyList())
    private val current = BehaviorSubject.createDefault<Optional<CallEndpoint>>(Optional.empty())

    /** The connection as the endpoint-change result logs against it. */
    val target: ConnectionHandle = ConnectionHandle(connection)

    override fun setAudioDevice(device: AudioRoute): Completable =
        endpoints.firstOrError().doOnSuccess(CallbackDispatcher(device, 8, this)).ignoreElement()

    override fun observeAudioState(): Observable<*> =
        Observable.combineLatest(current, endpoints) { active, available ->
            AudioState(active.orElse(null)?.toRoute(), available.mapNotNull { it.toRoute() })
        }.distinctUntilChanged()

    /** Audio states are the other manager's (CallAudioStateManager); nothing to do here. */
    override fun onCallAudioStateChanged(state: CallAudioState) {
    }

    override fun onAvailableCallEndpointsChanged(availableEndpoints: List<CallEndpoint>) {
        endpoints.onNext(availableEndpoints)
    }

    override fun onCallEndpointChanged(callEndpoint: CallEndpoint) {
        current.onNext(Optional.of(callEndpoint))
    }

    private fun CallEndpoint.toRoute(): AudioRoute? = when (endpointType) {
        CallEndpoint.TYPE_EARPIECE -> EarpieceRoute
        CallEndpoint.TYPE_SPEAKER -> SpeakerRoute
        CallEndpoint.TYPE_WIRED_HEADSET -> HeadsetRoute
        CallEndpoint.TYPE_BLUETOOTH -> BluetoothAudioDevice(BluetoothDeviceType.Other, endpointName.toString(), identifier.toString())
        else -> null
    }
}
