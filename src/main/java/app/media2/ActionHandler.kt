/*
 * Turns the chat recorder's inputs into Rx streams for ChatMediaViewModel, with kind choosing one
 * of three Rx functions. Kind 2 runs each RecordAction that the view model's concatMapSingle hands
 * over, and toResult wraps the resulting mode. The branch for ordinal 1 builds a kind 1 handler
 * from the current duration; that handler stops the recorder and turns the recorded file into a
 * Playback. Kind 0 backs recordingDuration and feeds durations only while the mode is Recording.
 */
package app.media2

import app.recorder.RecordCommand
import recorder.RecordControllerImpl
import app.util.toResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.NoWhenBranchMatchedException
import kotlin.time.Duration

/**
 * 0 -> recording duration for a mode,
 * 1 -> stops the recording and turns it into a playback of the given duration,
 * 2 -> runs a [RecordAction] and reports the resulting mode.
 */
class ActionHandler(val owner: ChatMediaViewModel, val kind: Int) : Function<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> {
                val mode = t as VoiceNoteMode
                // Because the upstream uses switchMap, this inner stream is dropped as soon as the
                // mode changes, so durations stop when the mode leaves Recording.
                return if (mode == Recording) {
                    (owner.recordController as RecordControllerImpl).stateObservable
                } else {
                    Observable.empty<Duration>()
                }
            }
            1 -> {
                val duration = t as Duration
                val recorder = owner.recordController as RecordControllerImpl
                // The recorder is stopped before the file is read, so the playback flow sees the
                // finished recording. An empty Maybe (no file) yields Idle instead of a Playback.
                return Completable.fromAction(recorder::stopRecording)
                    .andThen(owner.createPlaybackFlow())
                    .map<VoiceNoteMode> { uri -> Playback(uri, duration) }
                    .defaultIfEmpty(Idle)
            }
            else -> {
                val action = t as RecordAction
                owner.run {
                    log.d(ChatMediaViewModel.TAG) { "rec action $action" }
                    // branches follow the declaration order of RecordAction
                    val doneSingle: Single<VoiceNoteMode> =
                        when (action.ordinal) {
                            0 -> {
                                (recordController as RecordControllerImpl).commands.accept(RecordCommand.Start)
                                Single.just<VoiceNoteMode>(Recording)
                            }
                            1 ->
                                recordingDuration.firstOrError()
                                    .flatMap(ActionHandler(this, 1) as Function<Duration, Single<VoiceNoteMode>>)
                            // The current player for playerKey is stopped first. The recorder gets
                            // StopSilently only after that, and the mode becomes Idle.
                            2 ->
                                audioPlayer.playerFor(playerKey)
                                    .firstOrError()
                                    .doOnSuccess(PlayerStopConsumer.INSTANCE)
                                    .ignoreElement()
                                    .doOnComplete {
                                        (recordController as RecordControllerImpl).commands.accept(RecordCommand.StopSilently)
                                    }
                                    .toSingleDefault<VoiceNoteMode>(Idle)
                            // Here the order is reversed: the recording is stopped before the
                            // player, and the mode again becomes Idle.
                            3 ->
                                Completable.fromAction((recordController as RecordControllerImpl)::stopRecording)
                                    .andThen(
                                        audioPlayer.playerFor(playerKey)
                                            .firstOrError()
                                            .doOnSuccess(PlayerStopConsumer.INSTANCE)
                                            .ignoreElement()
                                    )
                                    .toSingleDefault<VoiceNoteMode>(Idle)
                            else -> throw NoWhenBranchMatchedException()
                        }

                    return doneSingle
                        .toResult()
                        .doOnSuccess {
                            log.d(ChatMediaViewModel.TAG) { "rec action $action  done" }
                        }
                }
            }
        }
    }
}
