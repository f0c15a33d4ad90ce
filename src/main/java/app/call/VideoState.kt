package app.call

/**
 * A call's video as the engine last reported it (CallContainer.onVideoStateChanged): the incoming
 * and outgoing frame sizes and whether each direction has started. The default is no video.
 */
data class VideoState(
    val inWidth: Int = 0,
    val inHeight: Int = 0,
    val outWidth: Int = 0,
    val outHeight: Int = 0,
    val inStarted: Boolean = false,
    val outStarted: Boolean = false
) {
    /** Whether the call has video: either direction has started. */
    val enabled: Boolean get() = inStarted || outStarted
}
