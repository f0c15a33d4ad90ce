/*
 * Turns playback inputs into Rx results for the audio player controller, and the constructor's
 * kind picks the branch of apply. Kind 0 maps a command, paired with the optional current item, to
 * a Completable that drives owner.player or the owner. Kinds 1 to 3 swap a boolean for one of the
 * player's streams or a fixed value. Kinds 4 and 5 produce the PlayingEvent command when the
 * player is playing. Any other kind chooses between skipping and resuming, given a recording flag.
 * Inputs are cast unchecked, so a wrong type throws ClassCastException.
 */
package app.audio

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.core.Single

import app.rx.RxSchedulers
import app.desktop.LogLevel
import app.dispatch3.AudioPlayerLoadStep
import app.notifications.VibrationTask
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

internal class ActionMapper(
    private val owner: AudioPlayerControllerImpl,
    private val kind: Int,
) : Function<Any, Any> {
    override fun apply(opp1: Any): Any {
        when (this.kind) {
            0 -> {
                val key = opp1 as Pair<PlaybackCommand, Optional<PlayItem>>
                val action = key.first
                // The second value is empty when nothing is playing, so playing is null and the
                // log line ends in null.
                val playing: PlayItem? = key.second.orElse(null)
                run {
                    val self = owner
                    val logLevel = LogLevel.Debug
                    val logger = self.logger
                    // Logs only when the logger's configured level is at or below Debug. The same
                    // check guards every log call in this class.
                    if (logger.level.compareTo(logLevel) <= 0) {
                        val tag: String = AudioPlayerControllerImpl.TAG
                        val source = logger.sink
                        source.log(
                            logLevel,
                            tag,
                            "got action $action while playing ${playing?.uri}",
                        )
                    }
                }
                if (action is PlayAction) {
                    val uri = action.uri
                    val self = owner
                    val logLevel = LogLevel.Debug
                    val logger = self.logger
                    if (logger.level.compareTo(logLevel) <= 0) {
                        val tag: String = AudioPlayerControllerImpl.TAG
                        val separator = logger.sink
                        separator.log(
                            logLevel,
                            tag,
                            "change content: `$uri`",
                        )
                    }
                    val status = self.player
                    // Nests ChainedCompletable around three parts: the first value of whether
                    // playback state is not idle (with repeats removed), a load step for the new
                    // uri, and owner.resume(). resume() is invoked here, while the chain is built,
                    // not when it is subscribed.
                    val append = ChainedCompletable(
                        ChainedCompletable(
                            rxops.FirstItemSingle(
                                status
                                    .playbackState
                                    .map(AudioFunctions.IS_NOT_IDLE)
                                    .distinctUntilChanged(),
                            ),
                            6,
                            AudioPlayerLoadStep(self, 20, uri),
                        ),
                        0,
                        self.resume(),
                    )
                    return append
                }
                if (action == PausedEvent) {
                    return owner.resume()
                }
                if (action is Seek) {
                    val position = action.position
                    val state = owner.player
                    val start = VibrationTask(state, position)
                    val observable = Completable.fromAction(start)
                    // Seek errors are logged as seek failures by PlayerErrorLogger kind 1, then
                    // onErrorComplete turns them into completion.
                    return observable.doOnError(PlayerErrorLogger(owner, 1)).onErrorComplete()
                }
                if (action == PlayingEvent) {
                    val state = owner.player
                    // PauseResumeRunnable kind 0 is paired with PlayerErrorLogger kind 0, whose
                    // message calls this a pause. Its errors are also turned into completion.
                    val pause_resume_runnable = PauseResumeRunnable(state, 0)
                    val observable = Completable.fromAction(pause_resume_runnable)
                    return observable.doOnError(PlayerErrorLogger(owner, 0)).onErrorComplete()
                }
                if (action == PlaybackCommandQueue) {
                    // Runs PlayerTask kind 0, which logs and closes the player. Errors are not
                    // caught here.
                    val observable = Completable.fromAction(PlayerTask(owner, 0))
                    return observable
                }
                // PlaybackCommandStop is the last command handled. Any other command throws
                // NoWhenBranchMatchedException.
                if (action != PlaybackCommandStop) throw NoWhenBranchMatchedException()
                val observable = Completable.fromAction(PlayerTask(owner, 1))
                return observable
            }

            1 -> {
                val playing = opp1 as Boolean
                // Kinds 1 to 3 share one pattern. True switches to a live player stream, and false
                // gives a one-value constant (false, Idle, false).
                val list = if (playing) {
                    owner.player.readyUpdates
                } else {
                    Observable.just(false)
                }
                return list
            }

            2 -> {
                val playing = opp1 as Boolean
                val one = if (playing) {
                    owner.player.playbackState
                } else {
                    Observable.just(PlaybackState.Idle)
                }
                return one
            }

            3 -> {
                val playing = opp1 as Boolean
                val single = if (playing) {
                    owner.player.activeUpdates
                } else {
                    Observable.just(false)
                }
                return single
            }

            4 -> {
                val self = owner
                val logLevel = LogLevel.Debug
                val logger = self.logger
                if (logger.level.compareTo(logLevel) <= 0) {
                    val tag: String = AudioPlayerControllerImpl.TAG
                    val s = logger.sink
                    s.log(
                        LogLevel.Debug,
                        tag,
                        "app is in background, pause the player",
                    )
                }
                // Returns a command, not a Completable. When fed to kind 0, it becomes the pause
                // runnable.
                return PlayingEvent
            }

            5 -> {
                val playing = owner
                // Ignores its input and reads the current playback state once. The result is a
                // Maybe that emits PlayingEvent only when that state is Playing. An empty state
                // stream makes firstOrError fail with NoSuchElementException.
                val state = playing.player.playbackState
                val condition = state.firstOrError().filter(AudioFunctions.IS_PLAYING)
                return condition.map(ActionMapper(playing, 4))
            }
        }
        // For any other kind, the input is a recording flag. True skips resume with a warning, and
        // false runs PauseResumeRunnable kind 1.
        val playing = opp1 as Boolean
        val completable = if (playing) {
            run {
                val self = owner
                val logger = self.logger
                if (logger.level.compareTo(LogLevel.Warning) <= 0) {
                    val tag: String = AudioPlayerControllerImpl.TAG
                    logger.sink.log(
                        LogLevel.Warning,
                        tag,
                        "`resume` skipped as recording is in the progress",
                    )
                }
            }
            Completable.complete()
        } else {
            val state = owner.player
            val pause_resume_runnable = PauseResumeRunnable(state, 1)
            Completable.fromAction(pause_resume_runnable)
        }
        return completable
    }
}
