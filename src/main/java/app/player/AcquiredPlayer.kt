package app.player

import androidx.media3.common.Player
import io.reactivex.rxjava3.core.Observable

/**
 * A player that a [PlayerController] has handed to one view: its [engine], and [events], which
 * gives the engine once at subscription and again after each batch of engine changes, so each
 * step downstream reads the engine's state afresh (see EventFilter).
 */
class AcquiredPlayer(val engine: Player, val owner: PlayerController) {

    val events: Observable<Any> = Observable.create<Any> { emitter ->
        val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                emitter.onNext(player)
            }
        }
        engine.addListener(listener)
        emitter.setCancellable { engine.removeListener(listener) }
        emitter.onNext(engine)
    }

    /** The engine's playback position, in milliseconds. */
    fun currentPosition(): Long = engine.currentPosition
}
