/*
 * Holds the chat screen's voice-note and media state. Every record action passes one at a time
 * through ActionHandler, whether it comes from the screen or from the app going to the background
 * while recording. The shared Result stream is then split into errors and modes. The mode stream
 * starts at Idle, replays its latest value, and is kept subscribed by the view model itself, so
 * actions run even with no screen attached. Duration, time text and the can-record flag all derive
 * from the mode.
 */
package app.media2

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.call2.CallManager
import app.call2.CallManagerImpl
import app.desktop.LifecycleStateObserver
import app.recorder.RecordCommand
import app.recorder.RecordController
import recorder.RecordControllerImpl
import rx.mapNotNull
import app.util.combineWith
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.media2.ChatAudioPlayer as AudioPlayerController
import com.telvafen.syronor.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.time.Duration

@Suppress("UNCHECKED_CAST")
class ChatMediaViewModel(
    val mediaPlayerFactory: PlayerFactory,
    val recordController: RecordController,
    val log: Logger,
    val videoController: VideoController,
    telephony: CallManager,
    appStateHandler: LifecycleStateObserver
) : ViewModel() {
    val audioPlayer: AudioPlayerController by lazy {
        AudioPlayerController(mediaPlayerFactory.context, mediaPlayerFactory.exoDataSourceProvider)
    }
    val playerKey: MediaPlayerKey = MediaPlayerKey
    val disposables = CompositeDisposable()
    /**
     * Entry point for every RecordAction. Both actions and clickRelay feed it, and the init block
     * pushes StopRecord into it when recording becomes blocked.
     */
    val playbackSubject: PublishSubject<RecordAction> = PublishSubject.create()

    /** The record actions, under the name the chat screen sends them by. */
    val actions: PublishSubject<RecordAction> get() = playbackSubject

    /** The record actions, as the chat input's record button hands them over (accept). */
    val clickRelay: io.reactivex.rxjava3.functions.Consumer<RecordAction> =
        io.reactivex.rxjava3.functions.Consumer { playbackSubject.onNext(it) }
    val actionErrors: Observable<Throwable>
    val modeState: Observable<VoiceNoteMode>
    val recordingDuration: Observable<Duration>
    val recordingTimeText: Observable<String>
    val canRecord: Observable<Boolean>

    /** The recorder's mode (idle, recording, a recorded note), as the chat screen follows it. */
    val recordResult: Observable<VoiceNoteMode> get() = modeState

    /** The failures of the record actions. */
    val errors: Observable<Throwable> get() = actionErrors

    /** The time recorded so far, as the recorder shows it. */
    val recordTime: Observable<String> get() = recordingTimeText

    /** Whether a voice note is being recorded now. */
    val recordingState: Observable<Boolean> get() = (recordController as RecordControllerImpl).state

    /** The fullscreen video player of the chat. */
    val player: ChatVideoViewModel get() = videoController as ChatVideoViewModel

    /** The player of voice notes, as the recorder's preview takes it. */
    val audioPlayerController: AudioPlayerController get() = audioPlayer

    companion object {
        val TAG = "VoipClient.${ChatMediaViewModel::class.java.simpleName}"
    }

    init {
        // A move to the background (false) is paired with the latest recording flag, and it
        // becomes a StopRecord action only when that flag is true.
        val backgroundActions = appStateHandler.appActiveState.filter(StateFunctions.IS_FALSE)
        val recorder = recordController as RecordControllerImpl
        val isRecording = recorder.state
        // stop an ongoing recording when the app goes to the background
        val playbackFlow = Observable.merge(
            playbackSubject,
            backgroundActions
                .withLatestFrom(isRecording, StateFunctions.TO_PAIR as BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>>)
                .filter(StateFunctions.SECOND)
                .map(StateFunctions.TO_STOP_RECORD as Function<Pair<Boolean, Boolean>, RecordAction>)
        ).concatMapSingle(ActionHandler(this, 2) as Function<RecordAction, Single<Result<VoiceNoteMode>>>)
            .share()
        // playbackFlow handles actions one after another through concatMapSingle and is shared, so
        // this stream and modeUpdates read one pipeline. A failed Result lands here, and a
        // successful one lands in modeUpdates.
        actionErrors = playbackFlow.mapNotNull(FileImageRequest.EXCEPTION_OR_NULL as (Result<VoiceNoteMode>) -> Throwable?)
        val modeUpdates = playbackFlow.mapNotNull(FileImageRequest.VALUE_OR_NULL as (Result<VoiceNoteMode>) -> VoiceNoteMode?)
        // Starting with Idle gives subscribers a mode before any action has run. replay(1) with
        // refCount hands late subscribers the current mode.
        val modeObservable = Observable.concat(Observable.just<VoiceNoteMode>(Idle), modeUpdates)
            .replay(1)
        modeState = modeObservable.refCount()
        // Durations flow only while the mode is Recording, since ActionHandler kind 0 returns an
        // empty stream for every other mode.
        recordingDuration = modeState.switchMap(ActionHandler(this, 0) as Function<VoiceNoteMode, Observable<Duration>>)
            .distinctUntilChanged()
        recordingTimeText = recordingDuration.map(StateFunctions.FORMAT_DURATION as Function<Duration, String>)
        // Recording is allowed only when there are no current calls and the mode is not a
        // Playback. For example, a call arriving while idle turns this false.
        canRecord = Observable.combineLatest(
            (telephony as CallManagerImpl).currentCalls
                .map(StateFunctions.IS_EMPTY as Function<List<*>, Boolean>),
            modeState,
            StateFunctions.CAN_RECORD as BiFunction<Boolean, VoiceNoteMode, Boolean>
        ).distinctUntilChanged()
        // Holding this subscription keeps modeState, and with it the action pipeline, connected
        // until onCleared.
        disposables.add(modeState.subscribe())
        // If recording becomes disallowed while the recorder is still recording, for example
        // because a call starts mid-recording, StopRecord is queued like any other action.
        disposables.add(
            canRecord.combineWith(isRecording)
                .filter(StateFunctions.RECORDING_BLOCKED)
                .subscribeBy(onNext = { playbackSubject.onNext(RecordAction.StopRecord) })
        )
    }

    /**
     * Releases the audio player, then clears the video view model's subscriptions and releases its
     * ExoPlayer. After that it stops the recorder silently and drops this view model's own
     * subscriptions, including the mode keeper.
     */
    override fun onCleared() {
        audioPlayer.release()
        (videoController as ChatVideoViewModel).run {
            disposables.clear()
            player.release()
        }
        (recordController as RecordControllerImpl).commands.accept(RecordCommand.StopSilently)
        disposables.clear()
    }

    /**
     * Reads the recorded file on the recorder's io scheduler and maps it to a Uri on the main
     * thread. A null file gives an empty Maybe, which ActionHandler turns into Idle.
     */
    fun createPlaybackFlow(): Maybe<Uri> {
        val recorder = recordController as RecordControllerImpl
        return Maybe.fromCallable(recorder::recordedFile)
            .subscribeOn(recorder.schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { file -> recorder.toUri(file) }
    }
}
