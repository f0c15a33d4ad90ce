package progress

import app.audio.ExoAudioPlayer
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a timer tick to a playback position, picked by kind: 26 reads the current position of the
 * audio player in [target] (DispatchHolder kind 19 polls it every 500 ms while playing).
 */
class PositionTicker(val kind: Int, val target: Any) : Function<Any, Any> {
    override fun apply(tick: Any): Any = when (kind) {
        26 -> (target as ExoAudioPlayer).player.currentPosition
        else -> throw IllegalStateException("Unknown position ticker kind $kind")
    }
}
