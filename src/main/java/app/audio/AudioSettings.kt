package app.audio

/**
 * The developer audio settings read when the engine starts and handed to the native audio layer.
 */
data class AudioSettings(
    val isRtpLoggingAudioDevice: Boolean,
    val rtpLoggingThreshold: Int,
    val aecEnabled: Boolean,
    val nsEnabled: Boolean,
    val agcEnabled: Boolean,
    val oboeQuirksManagerEnabled: Boolean,
)
