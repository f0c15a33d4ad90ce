package app.media

/**
 * Device parameters handed to the engine at start: the audio buffer sizes read from the platform,
 * and the video codec and rotation quirks (none by default).
 */
data class HardwareParams(
    val framesPerBuffer: Int,
    val framesPerBurst: Int,
    val maxJitterBufferSize: Int,
    val disableOMXMediaCodec: Boolean = false,
    val rotateIn: Int = 0,
    val rotateOut: Int = 0,
)
