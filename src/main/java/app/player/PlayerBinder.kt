package app.player

import app.audio.AudioPlayerViewHost
import app.rx2.ContentInfoCompatHolder
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional

/**
 * Binds an audio player's [view] (play/pause button, seekbar, position text) to whichever player
 * it holds: with a player, ContentInfoCompatHolder kind 24 drives the views from the engine;
 * without one it shows the idle state and turns a click into a play request on [playRequests].
 */
class PlayerBinder(val view: AudioPlayerViewHost, val logger: Logger) {

    /** A click on play while no player is held (BinderAction kind 7). */
    val playRequests: PublishSubject<Unit> = PublishSubject.create()

    val tag: String
        get() = view.audioPlayerViewTag

    /** Follows [players]: each new value drops the previous binding and binds anew. */
    fun bind(players: Observable<Optional<Any>>): Completable =
        players.switchMapCompletable { ContentInfoCompatHolder(24, this).apply(it) as Completable }
}
