package telecom

/**
 * Kind of a Bluetooth audio device; a device whose kind is not told apart is Other.
 */
enum class BluetoothDeviceType {
    Other,
}
