package messages

import android.telecom.CallAudioState
import app.call4.BluetoothDeviceMatcher

/**
 * Log text for an audio-state change that the route manager (BluetoothDeviceMatcher kind 1) heard:
 * the route's name, the mute state and the supported routes, then the supported Bluetooth devices
 * when the reports feature lets them be shown. [kind] is the callers' tag.
 */
class AudioStateMessage(
    private val routeName: String,
    private val state: CallAudioState,
    private val matcher: BluetoothDeviceMatcher,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? =
        "onCallAudioStateChanged route=" + routeName +
            ", muted=" + state.isMuted +
            ", supported=" + matcher.supportedRoutes(state) +
            BluetoothDeviceMatcher.describeSupportedBluetooth(matcher, state)
}
