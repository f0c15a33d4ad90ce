/*
 * Owns the chat's fullscreen video ExoPlayer and exposes both its failures and the message shown
 * fullscreen. Player errors enter errorSubject from PlayerErrorListener and move to the main
 * thread, keeping only the latest under backpressure. They are published over a connection opened
 * in init. The player pauses whenever the app reports it is inactive, and
 * ChatMediaViewModel.onCleared clears these subscriptions and releases the player.
 */
package app.media2

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import app.desktop.LifecycleStateObserver
import com.jakewharton.rxrelay3.PublishRelay
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.flowables.ConnectableFlowable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Optional

class ChatVideoViewModel(
    val playerFactory: PlayerFactory,
    val log: Logger,
    schedulerProvider: SchedulerProvider,
    appStateHandler: LifecycleStateObserver
) : VideoController {
    val disposables = CompositeDisposable()
    val errorSubject: PublishRelay<PlaybackException> = PublishRelay.create()
    /**
     * publish gives all errors subscribers one shared upstream subscription, and it delivers
     * nothing until init calls connect.
     */
    val playbackFlow: ConnectableFlowable<PlaybackException> = errorSubject
        .toFlowable(BackpressureStrategy.LATEST)
        .observeOn(AndroidSchedulers.mainThread())
        .publish()
    /**
     * Built on first access, with an error listener that reports back into errorSubject.
     */
    val player: ExoPlayer by lazy {
        ExoPlayer.Builder(playerFactory.context).build().also { it.addListener(PlayerErrorListener(this)) }
    }
    val playerOpt: BehaviorSubject<Optional<ExoPlayer>> = BehaviorSubject.createDefault(Optional.empty())
    /**
     * Passes a player value on only when it changes, and replays the latest one to new subscribers
     * while any remain.
     */
    val playerLazy: Observable<Optional<ExoPlayer>> = playerOpt.distinctUntilChanged().replay(1).refCount()

    /** The message whose video is shown full screen; empty when none is. */
    val playerSubject: BehaviorSubject<Optional<*>> = BehaviorSubject.createDefault(Optional.empty<Any>())

    /** The fullscreen message under the name the player view's fullscreen button posts to. */
    val fullscreenPlayer: BehaviorSubject<Optional<*>> get() = playerSubject

    /** The fullscreen message, once per change. */
    val fullscreen: Observable<Optional<*>> get() = playerSubject.distinctUntilChanged()

    /** The player's failures, on the main thread. */
    val errors: Observable<PlaybackException> get() = playbackFlow.toObservable()

    companion object {
        val TAG = "VoipClient.${ChatVideoViewModel::class.java.simpleName}"
    }

    init {
        disposables.add(
            appStateHandler.appActiveState.subscribe { isActive -> if (!isActive) player.pause() }
        )
        disposables.add(playbackFlow.connect())
    }
}
