/*
 * Lazy initializers for AudioParametersService. Kind 0 reads the output sample rate and frames per
 * buffer from AudioManager. Other kinds derive a 20 ms frame count from those values.
 */
package app.audio

import android.media.AudioManager
import androidx.core.content.ContextCompat
import app.desktop.AppLog

internal class HardwareParamsLoader(
    private val owner: AudioParametersService,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val value = this.owner
        when (this.kind) {
            0 -> {
                val manager = ContextCompat.getSystemService(value.context, AudioManager::class.java)
                // A missing service, an absent property or non-numeric text gives null, and either
                // null selects the 16000 Hz, 320-frame defaults.
                val property1 = manager?.getProperty("android.media.property.OUTPUT_SAMPLE_RATE")?.toIntOrNull()
                val property2 = manager?.getProperty("android.media.property.OUTPUT_FRAMES_PER_BUFFER")?.toIntOrNull()
                val params: AudioParameters =
                    if (property1 == null || property2 == null) {
                        AppLog.w(AudioParametersService.TAG) {
                            "failed to get hardware params, use default ones"
                        }
                        AudioParameters(
                            16000,
                            320,
                        )
                    } else {
                        AudioParameters(
                            property1,
                            property2,
                        )
                    }
                return params
            }
        }
        // Frames in 20 ms, using integer division. For example, 48000 gives 960, 16000 gives 320
        // (the default frame count), and 11025 gives 220.
        return (value.hardwareParams.value as AudioParameters).sampleRate * 20 / 1000
    }
}
