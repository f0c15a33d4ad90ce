package app.audio

import io.reactivex.rxjava3.functions.Function4

/**
 * The audio parameters correctness check of the version migration: combines the stored frames per
 * burst, the hardware's frames per burst, the stored sample rate and the hardware's sample rate
 * into whether the stored pair can stay. It can when it is the hardware's own pair or when the
 * burst is the 20 ms one at the stored rate; otherwise the migration resets both settings.
 */
class AudioParamsCombiner private constructor() : Function4<Any, Any, Any, Any, Boolean> {

    override fun apply(framesPerBurst: Any, hardwareFramesPerBurst: Any, sampleRate: Any, hardwareSampleRate: Any): Boolean {
        val frames = (framesPerBurst as Number).toInt()
        val rate = (sampleRate as Number).toInt()
        val hardwarePair = frames == (hardwareFramesPerBurst as Number).toInt() &&
            rate == (hardwareSampleRate as Number).toInt()
        return hardwarePair || frames == rate * 20 / 1000
    }

    companion object {
        @JvmField
        val INSTANCE = AudioParamsCombiner()
    }
}
