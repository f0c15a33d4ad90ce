package app.audio

import android.net.Uri
import app.desktop.LifecycleStateObserver
import com.telvafen.syronor.Logger
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.dispatch3.PipelineStep
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import kotlin.time.Duration
import recorder.NetworkMonitor

/**
 * Plays one audio item at a time (voicemail, recordings, voice notes) on an ExoAudioPlayer. The
 * requests become commands run one after another by ActionMapper; playback is paused when the
 * app goes to the background, and resuming is skipped while a voice note is being recorded.
 */
class AudioPlayerControllerImpl(
    val player: ExoAudioPlayer,
    val logger: Logger,
    val recordController: NetworkMonitor,
    val asserts: Asserts,
    val appForeground: LifecycleStateObserver,
) {
    /** The commands run one after another on the player (see ActionMapper). */
    val commands = PublishSubject.create<PlaybackCommand>()

    /** The item being played, empty when none. */
    val current: BehaviorSubject<Optional<PlayItem>> = BehaviorSubject.createDefault(Optional.empty())

    private val subscriptions = CompositeDisposable()

    init {
        subscriptions.add(
            commands
                .withLatestFrom(current) { command, item -> Pair(command, item) }
                .concatMapCompletable { ActionMapper(this, 0).apply(it) as Completable }
                .subscribe({}, { asserts.fail(TAG, "command failed - ${it.message}") })
        )
        // In the background a playing item is paused.
        @Suppress("UNCHECKED_CAST")
        val foreground = appForeground.subscription as Observable<Boolean>
        subscriptions.add(
            foreground
                .filter { !it }
                .switchMap { ActionMapper(this, 5).apply(it) as Observable<PlaybackCommand> }
                .subscribe { commands.onNext(it) }
        )
    }

    /** Plays [uri] for the view tagged [tag], from [position]. */
    fun play(uri: Uri, tag: Tag, position: Duration) {
        val millis = position.inWholeMilliseconds
        current.onNext(Optional.of(PlayItem(this, tag, uri, millis)))
        commands.onNext(PlayAction(uri))
        if (millis > 0) {
            commands.onNext(Seek(millis))
        }
    }

    fun pause() = commands.onNext(PlayingEvent)

    fun seek(position: Long) = commands.onNext(Seek(position))

    /** Resumes the player, unless a voice note is being recorded. */
    fun resume(): Completable =
        recordController.state.first(false).flatMapCompletable { ActionMapper(this, 6).apply(it) as Completable }

    /** Ends playback of the current item and releases the player. */
    fun stop() {
        current.onNext(Optional.empty())
        commands.onNext(PlaybackCommandQueue)
    }

    /** [observePlayback] under the name the audio dialog's play step calls. */
    fun observe(tag: Tag): Observable<PlaybackState> = observePlayback(tag)

    /** The playback state of the item tagged [tag]; Idle while another item (or none) plays. */
    fun observePlayback(tag: Tag): Observable<PlaybackState> =
        current
            .map { it.isPresent && it.get().tag == tag }
            .distinctUntilChanged()
            .switchMap {
                @Suppress("UNCHECKED_CAST")
                ActionMapper(this, 2).apply(it) as Observable<PlaybackState>
            }

    /**
     * The playback progress of the item tagged [tag] (PipelineStep kind 20); nothing while another
     * item (or none) plays.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeProgress(tag: Tag): Observable<PlaybackProgress> =
        current.switchMap { item ->
            if (item.isPresent && item.get().tag == tag) {
                item.get().playingState.switchMap(PipelineStep(player, 20, item.get()) as Function<Boolean, Observable<PlaybackProgress>>)
            } else {
                Observable.empty()
            }
        }

    companion object {
        const val TAG = "Dialer.AudioPlayerController"
    }
}
