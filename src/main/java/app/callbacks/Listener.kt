package app.callbacks

import androidx.media3.common.Player
import app.player.AcquiredPlayer
import app.player.PlayerPoller
import app.rx2.ContentInfoCompatHolder
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import reactive.android.MainThread
import java.util.concurrent.TimeUnit

/**
 * Turns each player event into a stream, picked by kind. Kind 20 gives the [player]'s position:
 * while the [engine] plays, sampled every 200 ms on the main thread (ContentInfoCompatHolder kind
 * 26 reads it); otherwise once, as it stands.
 */
class Listener(val engine: Player, val kind: Int, val player: AcquiredPlayer) : Function<Any, Observable<Any>> {

    override fun apply(event: Any): Observable<Any> = when (kind) {
        20 -> if (engine.isPlaying) {
            Observable.interval(0L, 200L, TimeUnit.MILLISECONDS, MainThread.scheduler())
                .map(ContentInfoCompatHolder(26, PlayerPoller(player)))
        } else {
            Observable.just(player.currentPosition())
        }
        else -> throw IllegalStateException("Unknown listener kind $kind")
    }
}
