package app.shared

import android.telecom.CallEndpoint
import telecom.AudioRoute
import telecom.BluetoothDeviceType
import telecom.BluetoothAudioDevice
import telecom.EarpieceRoute
import telecom.HeadsetRoute
import telecom.SpeakerRoute

/** Converts the platform's call endpoints (Android 14 and later) into the app's audio routes. */
object EndpointConverters {
    /** The route of [endpoint]; an endpoint type the app has no route for (streaming, unknown) gives null. */
    @JvmStatic
    fun toAudioEndpoint(endpoint: CallEndpoint): AudioRoute? = when (endpoint.endpointType) {
        CallEndpoint.TYPE_EARPIECE -> EarpieceRoute
        CallEndpoint.TYPE_SPEAKER -> SpeakerRoute
        CallEndpoint.TYPE_WIRED_HEADSET -> HeadsetRoute
        CallEndpoint.TYPE_BLUETOOTH ->
            BluetoothAudioDevice(BluetoothDeviceType.Other, endpoint.endpointName.toString(), endpoint.identifier.toString())
        else -> null
    }
}
