package app.ui

import app.duration.Duration2
import com.telvafen.audio.AudioPlayerView
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows a value on a view, picked by kind. Kind 9 takes a pair of the player's position (in
 * milliseconds) and its playing flag, and shows the position on the [target]'s position text.
 */
class ViewBinder(val kind: Int, val target: Any) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            9 -> {
                val pair = value as Pair<*, *>
                val position = (pair.first as Number).toLong()
                (target as AudioPlayerView.PositionDuration).show(Duration2.format(position))
            }
            else -> throw IllegalStateException("Unknown view binder kind $kind")
        }
    }
}
