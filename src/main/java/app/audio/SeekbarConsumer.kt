/*
 * Pushes playback streams into a seekbar: each progress value is shown as it arrives, and each
 * seekability flag enables or disables dragging.
 */
package app.audio

import com.telvafen.audio.AudioPlayerViewSeekbar
import io.reactivex.rxjava3.functions.Consumer

class SeekbarConsumer(
        private val seekbar: AudioPlayerViewSeekbar
) : Consumer<PlaybackProgress> {
    override fun accept(position: PlaybackProgress) {
        seekbar.setProgress(position)
    }
}

class CanSeekConsumer(
        private val seekbar: AudioPlayerViewSeekbar
) : Consumer<Boolean> {
    override fun accept(canSeek: Boolean) {
        seekbar.setSeekEnabled(canSeek)
    }
}
