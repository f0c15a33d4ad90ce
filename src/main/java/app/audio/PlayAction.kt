/*
 * A play command carrying a uri. Two PlayActions are equal, and hash alike, exactly when their
 * uris are equal.
 */
package app.audio

import android.net.Uri

internal class PlayAction(val uri: Uri) : PlaybackCommand {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayAction) return false
        val otherAction = other
        if (this.uri != otherAction.uri) return false
        return true
    }

    override fun hashCode(): Int {
        return this.uri.hashCode()
    }

    override fun toString(): String {
        return "Play(uri=" + this.uri + ")"
    }

}
