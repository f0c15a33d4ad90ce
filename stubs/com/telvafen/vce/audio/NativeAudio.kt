// Stand-in for the native side of the SIP engine library's audio layer (not available here): the
// JNI functions of NativeLooper and NativeAudioStreams call these. No audio device is opened; it
// keeps what the app sets, and reads it back as the native side does.
package com.telvafen.vce.audio

import android.os.Looper

object NativeAudio {
    private var mainLooper: Looper? = null
    private var logging = false
    private var loggingThreshold = 0
    private var oboeQuirksManager = false
    private var audioApi = 0
    private var acousticEchoCanceler = false
    private var automaticGainControl = false
    private var noiseSuppressor = false

    /** The looper the native side posts to, while it is set up. */
    @JvmStatic val looper: Looper? @Synchronized get() = mainLooper
    @JvmStatic val isLogging @Synchronized get() = logging
    @JvmStatic val logThreshold @Synchronized get() = loggingThreshold
    @JvmStatic val oboeQuirksManagerEnabled @Synchronized get() = oboeQuirksManager
    @JvmStatic val api @Synchronized get() = audioApi

    @JvmStatic @Synchronized fun setupMainLooper() { mainLooper = Looper.getMainLooper() }
    @JvmStatic @Synchronized fun destroyMainLooper() { mainLooper = null }
    @JvmStatic @Synchronized fun setLogging(enabled: Boolean) { logging = enabled }
    @JvmStatic @Synchronized fun setLoggingThreshold(threshold: Int) { loggingThreshold = threshold }
    @JvmStatic @Synchronized fun enableOboeQuirksManager(enable: Boolean) { oboeQuirksManager = enable }
    /** No stream is open. */
    @JvmStatic fun getAudioStreamParams(): Array<AudioStreamParams> = emptyArray()
    @JvmStatic @Synchronized fun setAudioApi(api: Int) { audioApi = api }
    @JvmStatic @Synchronized fun setAcousticEchoCanceler(enabled: Boolean) { acousticEchoCanceler = enabled }
    @JvmStatic @Synchronized fun getAcousticEchoCanceler(): Boolean = acousticEchoCanceler
    @JvmStatic @Synchronized fun setAutomaticGainControl(enabled: Boolean) { automaticGainControl = enabled }
    @JvmStatic @Synchronized fun getAutomaticGainControl(): Boolean = automaticGainControl
    @JvmStatic @Synchronized fun setNoiseSuppressor(enabled: Boolean) { noiseSuppressor = enabled }
    @JvmStatic @Synchronized fun getNoiseSuppressor(): Boolean = noiseSuppressor
}
