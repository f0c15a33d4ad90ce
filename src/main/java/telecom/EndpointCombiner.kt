/*
 * Converts Android CallEndpoint values into the app's AudioRoute types: mapEndpoint turns a type
 * code into a route, and apply pairs the current endpoint with the available ones in an
 * EndpointsHolder.
 */
package telecom

import android.telecom.CallEndpoint
import app.shared.EndpointMapper

object EndpointCombiner : y7.b_2<Any?, Any?, Any> {

    // Maps the endpoint type code to the matching audio route; other codes give null.
    @JvmStatic
    fun mapEndpoint(f0: A0.f_2): AudioRoute? {
        val fKind = f0.V
        val result: AudioRoute?
        when (fKind) {
            1 -> {
                result = EarpieceRoute
            }

            2 -> {
                val type_v = BluetoothDeviceType.Other
                val s = f0.i_2.toString()
                val fvf9GetPayload = f0.W.toString()
                // Code 2 gives a Bluetooth device of type Other, its two strings taken from the
                // toString of two fields of the argument.
                result = BluetoothAudioDevice(type_v, s, fvf9GetPayload)
            }

            3 -> {
                result = HeadsetRoute
            }

            4 -> {
                result = SpeakerRoute
            }

            else -> result = null
        }
        return result
    }

    override fun apply(p1: Any?, p2: Any?): Any {
        val callEndpoint = p1 as CallEndpoint?
        val promise = p2 as List<*>?
        val variableName = EndpointMapper.toAudioRoute(callEndpoint!!)
        val compositeMap = mutableListOf<AudioRoute>()
        for (iterItem in promise!!) {
            val activeEndpoint = iterItem as CallEndpoint
            val endpointPayload = EndpointMapper.toAudioRoute(activeEndpoint)
            // Endpoints with no route are left out, so the list may be shorter than the input.
            if (endpointPayload != null) {
                compositeMap.add(endpointPayload)
            }
        }
        return EndpointsHolder(variableName, compositeMap)
    }
}
