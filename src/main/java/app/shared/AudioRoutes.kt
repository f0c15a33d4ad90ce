package app.shared

import android.bluetooth.BluetoothDevice
import android.telecom.CallAudioState

/**
 * Readable names for the telecom audio routes (CallAudioState.ROUTE_*) and Bluetooth devices, for
 * the telephony logs.
 */
object AudioRoutes {
    /** The name of one route, or of each route set in a mask, joined with '|'. */
    @JvmStatic
    fun routeName(route: Int): String {
        val names = ArrayList<String>()
        if (route and CallAudioState.ROUTE_EARPIECE != 0) names.add("EARPIECE")
        if (route and CallAudioState.ROUTE_BLUETOOTH != 0) names.add("BLUETOOTH")
        if (route and CallAudioState.ROUTE_WIRED_HEADSET != 0) names.add("WIRED_HEADSET")
        if (route and CallAudioState.ROUTE_SPEAKER != 0) names.add("SPEAKER")
        if (route and CallAudioState.ROUTE_STREAMING != 0) names.add("STREAMING")
        return if (names.isEmpty()) "UNKNOWN($route)" else names.joinToString("|")
    }

    /** The device's name with its address; the name is left out without the Bluetooth permission. */
    @JvmStatic
    fun deviceName(device: BluetoothDevice): String {
        val name = try {
            device.name
        } catch (e: SecurityException) {
            null
        }
        return if (name == null) device.address else "$name (${device.address})"
    }
}
