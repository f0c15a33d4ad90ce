package callbacks

import app.call4.BluetoothDeviceMatcher
import java.util.concurrent.Callable
import telecom.TcConnection2

/**
 * A value read from [owner] when called, picked by [kind]: 5 is the route state of the route
 * manager's connection now (BluetoothDeviceMatcher kind 1).
 */
class BoundCallable(
    private val kind: Int,
    private val owner: Any?
) : Callable<Any> {
    @Suppress("DEPRECATION")
    override fun call(): Any = when (kind) {
        5 -> {
            val matcher = owner as BluetoothDeviceMatcher
            matcher.toCallRoute((matcher.first as TcConnection2).callAudioState)
        }
        else -> throw IllegalStateException("Unknown callable kind $kind")
    }
}
