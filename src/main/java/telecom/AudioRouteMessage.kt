/*
 * Builds, only when invoked, the log text for an ignored setRoute request, naming the route and
 * the routes the matcher reports as supported for the held CallAudioState.
 */
package telecom

import android.telecom.CallAudioState
import app.call4.BluetoothDeviceMatcher
import app.shared.AudioRoutes

internal class AudioRouteMessage constructor(
    private val kind: Int,
    private val routeCalculator: BluetoothDeviceMatcher,
    private val state: CallAudioState
) : Function0<Any?> {

    override fun invoke(): Any? {
        val audioRouteKind = kind
        val audioRouteReadable = AudioRoutes.routeName(audioRouteKind)
        return "setRoute " + audioRouteReadable + " - ignored, supported routes `" + routeCalculator.supportedRoutes(state) + "`"
    }
}
