package app.player

import androidx.media3.common.Player
import app.rx2.ContentInfoCompatHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

/**
 * Hands one [engine] to one view at a time: [acquire] gives the engine to a new holder, which
 * replaces the previous one; [release] gives it up. [players] reports the current holder to the
 * views (ContentInfoCompatHolder kind 22 keeps only a holder that is still this controller's).
 */
class PlayerController(val engine: Player) {

    val acquired: BehaviorSubject<Optional<Any>> = BehaviorSubject.createDefault(Optional.empty())

    fun acquire(): AcquiredPlayer {
        val player = AcquiredPlayer(engine, this)
        acquired.onNext(Optional.of(player))
        return player
    }

    fun release(player: AcquiredPlayer) {
        if (holds(player)) {
            acquired.onNext(Optional.empty())
        }
    }

    /** Whether [player] is the holder this controller's engine is given to now. */
    fun holds(player: Any?): Boolean =
        player is AcquiredPlayer && player.owner === this && acquired.value?.orElse(null) === player

    @Suppress("UNCHECKED_CAST")
    fun players(): Observable<Optional<Any>> =
        acquired.map { ContentInfoCompatHolder(22, this).apply(it) as Optional<Any> }
}
