package app.shared

import android.bluetooth.BluetoothDevice
import telecom.BluetoothDeviceType
import telecom.BluetoothAudioDevice

/**
 * Turns a platform Bluetooth device into the app's audio route. Reading the name needs the
 * BLUETOOTH_CONNECT permission; without it the SecurityException reaches the caller.
 */
object AudioDeviceMapper {
    /** The device as a Bluetooth route, or null for a device without an address. */
    @JvmStatic
    fun toAudioDevice(device: BluetoothDevice): BluetoothAudioDevice? {
        val address = device.address ?: return null
        return BluetoothAudioDevice(BluetoothDeviceType.Other, device.name ?: "", address)
    }
}
