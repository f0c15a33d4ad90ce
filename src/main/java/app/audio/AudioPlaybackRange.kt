package app.audio

import kotlin.time.Duration

/** A stretch of an audio item: where playback starts and how long the item is. */
data class AudioPlaybackRange(
    val start: Duration,
    val duration: Duration,
)
