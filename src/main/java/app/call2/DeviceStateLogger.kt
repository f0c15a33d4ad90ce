/*
 * Logs pipeline events under a tag chosen by kind: available routes, call state, call-state errors
 * and the SCO connected flag. The companion holds one instance per kind.
 */
package app.call2

import app.desktop.AppLog as AppLogger
import app.shared.formatErrorMessage
import com.telvafen.telephony.EventsReceiver
import io.reactivex.rxjava3.functions.Consumer

internal class DeviceStateLogger(val kind: Int) : Consumer<Any> {

    override fun accept(obj: Any) {
        when (kind) {
            0 -> AppLogger.v(AudioDeviceManager.TAG) { "available devices $obj" }
            1 -> AppLogger.d(StateMonitor.TAG) { "state - $obj" }
            // Kind 2 expects a Throwable, and any kind other than 0, 1 or 2 expects a Boolean; any
            // other type fails the cast.
            2 -> AppLogger.e(EventsReceiver.TAG) { formatErrorMessage(obj as Throwable, "failed to change the call state", false) }
            else -> AppLogger.d(BluetoothScoController.TAG) { "connected stream - connected=${obj as Boolean}" }
        }
    }

    companion object {
        val DEVICES_LOG = DeviceStateLogger(0)
        val STATE_LOG = DeviceStateLogger(1)
        val ERROR_LOG = DeviceStateLogger(2)
        val CONNECTED_LOG = DeviceStateLogger(3)
    }
}

/** Names the tag under which the audio state changes of a call are logged (DeviceStateLogger kind 1). */
internal object StateMonitor {
    val TAG = "VoiceApp." + "AudioState"
}
