package app.call

/**
 * Which video codecs the engine may use, from the developer settings (all on by default).
 * StartEngineTask hands codecs, encodeEnabled and decodeEnabled to BizInterface.setVideoCodecs;
 * with every codec turned off, video is neither encoded nor decoded.
 */
data class VideoCodecSettings(
    val h264: Boolean,
    val vp8: Boolean,
    val vp9: Boolean,
) {
    val codecs: Array<String>
        get() = buildList {
            if (h264) add(H264)
            if (vp8) add(VP8)
            if (vp9) add(VP9)
        }.toTypedArray()

    val encodeEnabled: Boolean
        get() = h264 || vp8 || vp9

    val decodeEnabled: Boolean
        get() = h264 || vp8 || vp9

    companion object {
        const val H264 = "H264"
        const val VP8 = "VP8"
        const val VP9 = "VP9"
    }
}
