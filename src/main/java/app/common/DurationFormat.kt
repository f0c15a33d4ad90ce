package app.common

import app.callflow.formatDuration
import kotlin.time.Duration.Companion.milliseconds

/** Playback times as the audio player shows them. */
object DurationFormat {
    /** [durationMs] milliseconds as "mm:ss", or "hh:mm:ss" from one hour up. */
    @JvmStatic
    fun format(durationMs: Long): String = formatDuration(durationMs.milliseconds)
}
