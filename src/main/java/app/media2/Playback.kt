/*
 * A recorded voice note ready to play, holding its file Uri and recorded duration. It is compared
 * by value, so two Playbacks with the same Uri and duration are equal and hash alike.
 */
package app.media2

import android.net.Uri
import kotlin.time.Duration

class Playback(val uri: Uri, val duration: Duration) : VoiceNoteMode {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Playback) return false
        if (uri != other.uri) return false
        if (duration != other.duration) return false
        return true
    }
    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + duration.hashCode()
        return result
    }

    override fun toString(): String {
        return "Playback(uri=$uri, duration=$duration)"
    }
}
