package app.player

import androidx.media3.common.Player
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Reads one piece of the [engine]'s state at each player event (AcquiredPlayer.events), picked by
 * kind: 1 the duration in milliseconds (nothing while it is unknown), 2 whether it plays, 3
 * whether the current item can be sought.
 */
class EventFilter(val engine: Player, val kind: Int) : Function<Any, Observable<Any>> {

    override fun apply(event: Any): Observable<Any> = when (kind) {
        1 -> {
            val duration = engine.duration
            // The engine reports an unset duration as Long.MIN_VALUE + 1 (C.TIME_UNSET).
            if (duration == -9223372036854775807L || duration < 0) Observable.empty() else Observable.just(duration)
        }
        2 -> Observable.just(engine.isPlaying)
        3 -> Observable.just(engine.isCurrentMediaItemSeekable)
        else -> throw IllegalStateException("Unknown event filter kind $kind")
    }
}
