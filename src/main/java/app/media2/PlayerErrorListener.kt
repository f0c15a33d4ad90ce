/*
 * Logs each ExoPlayer error under the video view model's tag, then passes it to errorSubject, from
 * where it reaches errors subscribers.
 */
package app.media2

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.shared.formatErrorMessage

class PlayerErrorListener(val owner: ChatVideoViewModel) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        owner.run {
            log.e(ChatVideoViewModel.TAG) { formatErrorMessage(error, "video player error", false) }
            errorSubject.accept(error)
        }
    }
}
