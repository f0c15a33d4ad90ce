package telecom

data class BluetoothAudioDevice(
    val type: BluetoothDeviceType,
    val name: String,
    val mac: String,
): AudioRoute {

    override fun toString(): String = "Bluetooth(type=$type, name=$name, mac=$mac)"

    companion object {
        /**
         * Placeholder meaning "no Bluetooth device", with empty name and MAC.
         */
        @JvmField
        val NONE = BluetoothAudioDevice(
            type = BluetoothDeviceType.Other,
            name = "",
            mac = "",
        )

        /**
         * Any Bluetooth device, used when the device's details may not be read: its empty MAC
         * makes a route request go to the generic Bluetooth route.
         */
        @JvmField
        val GENERIC = BluetoothAudioDevice(
            type = BluetoothDeviceType.Other,
            name = "Bluetooth",
            mac = "",
        )
    }
}
