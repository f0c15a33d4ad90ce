package app.player

import io.reactivex.rxjava3.functions.Consumer

/**
 * A user's command to a [player], picked by kind: 0 is a play/pause click, given the playing flag
 * it saw (a playing engine pauses, any other plays); 1 seeks to the position picked on the
 * seekbar, in milliseconds.
 */
class PlayerCommand(val player: AcquiredPlayer, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        val engine = player.engine
        when (kind) {
            0 -> if (value as Boolean) engine.pause() else engine.play()
            1 -> engine.seekTo((value as Number).toLong())
            else -> throw IllegalStateException("Unknown player command kind $kind")
        }
    }
}
