/*
 * Supplies audio parameters by combining hardware values, read once and lazily, with settings
 * streams under the settings.audio keys. framesPerBurstValue is derived from hardwareParams, so
 * reading it also loads the hardware values.
 */
package app.audio

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import android.content.Context
import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Single

class AudioParametersService(
    val context: Context,
    val settingsService: SharedPrefsStore,
) {
    val hardwareParams: Lazy<Any> = lazy(HardwareParamsLoader(this, 0))

    val framesPerBurstValue: Lazy<Any> = lazy(HardwareParamsLoader(this, 1))

    fun framesPerBurst(): io.reactivex.rxjava3.core.Observable<*> {
        // Forces the lazy 20 ms frame count, then passes it with the key to the settings store's
        // mapped stream.
        val framesPerBurst = (this.framesPerBurstValue.value as Number).toInt()
        val key = "settings.audio.frames_per_burst"
        val mappedFlow = this.settingsService.mappedFlow(framesPerBurst, key)
        return mappedFlow
    }

    fun maxJitterBufferSize(): io.reactivex.rxjava3.core.Observable<*> {
        val key = "settings.audio.max_jb_size"
        val status = this.settingsService.mappedFlow(360, key)
        return status
    }

    /**
     * On subscribe, emits the hardware sample rate, loading it if needed. It then switches to the
     * sample-rate settings stream that SettingsMapper kind 1 builds from that rate.
     */
    fun observeAudioParams(): Observable<Any> {
        return Single.create(ParamsSubscriber(this, 1)).flatMapObservable(
            SettingsMapper(this, 1) as Function<Any, ObservableSource<Any>>,
        )
    }

    companion object {
        val TAG = "Dialer." + "AudioParametersService"
    }
}
