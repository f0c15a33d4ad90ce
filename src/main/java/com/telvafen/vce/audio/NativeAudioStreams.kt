package com.telvafen.vce.audio

/**
 * The Kotlin names must exactly match the native exports. A renamed or recased function only fails
 * at call time, with UnsatisfiedLinkError.
 */
class NativeAudioStreams {

  companion object {
    // IMPORTANT: native function names are CASE SENSITIVE!
    // For example the JNI function "getAudioApi" will not be found if the Kotlin
    // function is called "getAudioAPI" (note the camel casing in the "PI" part of the name).

    // Enable or disable extra native logging.
    @JvmStatic
    fun setLogging(enabled: Boolean) = NativeAudio.setLogging(enabled)

    @JvmStatic
    fun setLoggingThreshold(threshold: Int) = NativeAudio.setLoggingThreshold(threshold)

    @JvmStatic
    fun enableOboeQuirksManager(enable: Boolean) = NativeAudio.enableOboeQuirksManager(enable)

    /**
     * This returns one entry per stream known to the native side, and may be empty.
     */
    @JvmStatic
    fun getAudioStreamParams(): Array<AudioStreamParams> = NativeAudio.getAudioStreamParams()

    @JvmStatic
    fun setAudioApi(api: Int) = NativeAudio.setAudioApi(api)

    /**
     * These setter and getter pairs let the caller check afterwards whether an effect really took
     * hold.
     */
    @JvmStatic
    fun setAcousticEchoCanceler(enabled: Boolean) = NativeAudio.setAcousticEchoCanceler(enabled)
    @JvmStatic
    fun getAcousticEchoCanceler(): Boolean = NativeAudio.getAcousticEchoCanceler()

    @JvmStatic
    fun setAutomaticGainControl(enabled: Boolean) = NativeAudio.setAutomaticGainControl(enabled)
    @JvmStatic
    fun getAutomaticGainControl(): Boolean = NativeAudio.getAutomaticGainControl()

    @JvmStatic
    fun setNoiseSuppressor(enabled: Boolean) = NativeAudio.setNoiseSuppressor(enabled)
    @JvmStatic
    fun getNoiseSuppressor(): Boolean = NativeAudio.getNoiseSuppressor()
  }
}
