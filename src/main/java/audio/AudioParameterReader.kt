package audio

import app.audio.AudioParameters
import app.audio.AudioParametersService
import java.util.concurrent.Callable

/**
 * Reads one of the device's own audio parameters (read from the system once, then kept):
 * kind 0 the hardware frames per burst, kind 1 the hardware sample rate.
 */
class AudioParameterReader(private val service: AudioParametersService, private val kind: Int) : Callable<Int> {

    override fun call(): Int {
        val params = service.hardwareParams.value as AudioParameters
        return when (kind) {
            0 -> params.framesPerBurst
            else -> params.sampleRate
        }
    }
}
