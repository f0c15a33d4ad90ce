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
    external fun setLogging(enabled: Boolean)

    @JvmStatic
    external fun setLoggingThreshold(threshold: Int)

    @JvmStatic
    external fun enableOboeQuirksManager(enable: Boolean)

    /**
     * This returns one entry per stream known to the native side, and may be empty.
     */
    @JvmStatic
    external fun getAudioStreamParams(): Array<AudioStreamParams>

    @JvmStatic
    external fun setAudioApi(api: Int)

    /**
     * These setter and getter pairs let the caller check afterwards whether an effect really took
     * hold.
     */
    @JvmStatic
    external fun setAcousticEchoCanceler(enabled: Boolean)
    @JvmStatic
    external fun getAcousticEchoCanceler(): Boolean

    @JvmStatic
    external fun setAutomaticGainControl(enabled: Boolean)
    @JvmStatic
    external fun getAutomaticGainControl(): Boolean

    @JvmStatic
    external fun setNoiseSuppressor(enabled: Boolean)
    @JvmStatic
    external fun getNoiseSuppressor(): Boolean
  }
}
