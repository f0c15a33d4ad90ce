/*
 * Converts values by kind: an AudioDeviceInfo to a Device, a Device to its type, an Optional call
 * to whether its holdState is RecordingState.ON, and CallData to its sipDialogId. The companion
 * holds one shared instance per kind.
 */
package app.call2

import android.media.AudioDeviceInfo
import app.call.CallData
import app.callflow.RecordingState
import app.callflow.CallInfo2
import java.util.Optional

internal class AudioDeviceMapper(val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> return (obj as AudioDeviceInfo).let { Device(it.id, it.type) }
            1 -> return (obj as Device).type
            2 -> {
                // An empty Optional yields null rather than false.
                val call = (obj as Optional<*>).orElse(null) as CallInfo2?
                return call?.let { it.holdState == RecordingState.ON }
            }
            else -> return (obj as CallData).sipDialogId
        }
    }

    companion object {
        val TO_AUDIO_DEVICE = AudioDeviceMapper(0)
        val DEVICE_TYPE_OF = AudioDeviceMapper(1)
        val IS_SPEAKER_ON = AudioDeviceMapper(2)
        val NAME_OF = AudioDeviceMapper(3)
    }
}
