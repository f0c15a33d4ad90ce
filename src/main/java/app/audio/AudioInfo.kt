/*
 * A value type pairing a title with a duration, compared, hashed and printed by both fields. EMPTY
 * holds an empty title and a zero duration.
 */
package app.audio

import kotlin.time.Duration

internal class AudioInfo(
    val title: String,
    val duration: Duration,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioInfo) return false
        val otherTitle = other.title
        if (this.title != otherTitle) return false
        if (this.duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal infos always share a hash.
        var result = this.title.hashCode()
        result = result * 31 + duration.hashCode()
        return result
    }

    override fun toString(): String {
        val durationText = this.duration.toString()
        return "AudioInfo(title=" + this.title + ", duration=" + durationText + ")"
    }

    companion object {
        val EMPTY = AudioInfo(
            title = "",
            duration = Duration.ZERO,
        )
    }
}
