/*
 * Maps values to writes or reads on the service's settings store, and the kind chooses the
 * setting. Kinds 0 and 2 and any unlisted kind return Completables from putInt, while kind 1
 * returns a settings stream.
 */
package app.audio

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class SettingsMapper(
    private val owner: AudioParametersService,
    private val kind: Int,
) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val value = this.owner
        when (this.kind) {
            0 -> {
                val enabled = o as Boolean
                // When the flag is false, resets to 320 frames and 16000 Hz. andThen starts the
                // sample-rate write only after the frames write completes. When the flag is true,
                // nothing changes.
                if (!enabled) {
                    val settings = value.settingsService
                    val framesPerBurst = settings.putInt(320, "settings.audio.frames_per_burst")
                    val sampleRate = settings.putInt(16000, "settings.audio.sample_rate")
                    return framesPerBurst.andThen(sampleRate)
                }
                return Completable.complete()
            }

            1 -> {
                val hardwareSampleRate = (o as Number).toInt()
                val settings = value.settingsService
                val key = "settings.audio.sample_rate"
                val result = settings.mappedFlow(hardwareSampleRate, key)
                // The stored sample-rate stream for this hardware rate, with each value mapped
                // through DispatchWrapper kind 3 holding that rate.
                val sampleRate = result.map(DispatchWrapper(hardwareSampleRate, 3))
                return sampleRate
            }

            2 -> {
                val sampleRate = (o as Number).toInt()
                val settings = value.settingsService
                return settings.putInt(sampleRate, "settings.audio.sample_rate")
            }
        }
        // Kinds other than 0 to 2 store the input as frames per burst.
        val framesPerBurst = (o as Number).toInt()
        val settings = value.settingsService
        return settings.putInt(framesPerBurst, "settings.audio.frames_per_burst")
    }
}
