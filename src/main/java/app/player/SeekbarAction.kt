package app.player

import app.audio.PlaybackProgress
import com.telvafen.audio.AudioPlayerViewSeekbar
import io.reactivex.rxjava3.functions.Consumer
import java.util.WeakHashMap

/**
 * Shows the player's progress on a [seekbar], picked by kind: 0 takes a new position, 1 a new
 * duration (both in milliseconds); each shows the latest pair of the two. The pair is kept per
 * seekbar, since the position and the duration arrive through two separate actions.
 */
class SeekbarAction(val seekbar: AudioPlayerViewSeekbar, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        // Called on the main thread only, as the views are.
        val progress = shown.getOrPut(seekbar) { LongArray(2) }
        when (kind) {
            0 -> progress[0] = (value as Number).toLong()
            1 -> {
                progress[1] = (value as Number).toLong()
                seekbar.setSeekEnabled(progress[1] > 0)
            }
            else -> throw IllegalStateException("Unknown seekbar action kind $kind")
        }
        seekbar.setProgress(PlaybackProgress(progress[0], progress[1]))
    }

    companion object {
        /** The position and duration last shown on each seekbar. */
        private val shown = WeakHashMap<AudioPlayerViewSeekbar, LongArray>()
    }
}
