package app.audio

import kotlin.time.Duration

/**
 * What MetadataRetriever reads from a media file: its title (empty when it has none) and its
 * duration.
 */
data class MediaInfo(
    val title: String,
    val duration: Duration,
) {
    companion object {
        /** The file could not be read. */
        @JvmField
        val empty = MediaInfo("", Duration.ZERO)
    }
}
