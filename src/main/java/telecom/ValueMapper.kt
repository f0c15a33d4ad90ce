package telecom

import android.bluetooth.BluetoothDevice
import app.shared.AudioRoutes

/**
 * Function used as a log formatter; mode 0 expects a BluetoothDevice, any other mode a
 * TcConnection, and a wrong type throws ClassCastException. Mode 24 pairs an auth result with
 * the active URL set it was requested for (the [arg] of the two-argument form).
 */
internal class ValueMapper constructor(
    private val mode: Int
) : Function1<Any, Any> {
    private var arg: Any? = null

    constructor(mode: Int, arg: Any?) : this(mode) {
        this.arg = arg
    }

    override fun invoke(device: Any): Any {
        when (mode) {
            24 -> return Pair(device, arg)

            0 -> {
                return AudioRoutes.deviceName(device as BluetoothDevice)
            }

            else -> {
                val conn = device as TcConnection
                // Adds the hash code, so two connections sharing an id still print apart.
                return "[id=" + conn.getCallId() + ", hash=" + conn.hashCode() + ", state=" + conn.getCallState() + "]"
            }
        }
    }

    companion object {
        @JvmField
        val DEVICE_NAME = ValueMapper(0)

        @JvmField
        val CONNECTION_INFO = ValueMapper(1)
    }
}
