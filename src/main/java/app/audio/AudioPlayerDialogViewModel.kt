package app.audio

import android.net.Uri
import app.recording.RecordingDownloadPresenter
import com.telvafen.audio.AudioPlayerController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.util.DownloadableItemType
import androidx.lifecycle.ViewModel
import dagger.Lazy
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class AudioPlayerDialogViewModel @Inject constructor(
    val recordingPresenter: Lazy<RecordingDownloadPresenter>,
    val log: Logger,
    val audioController: AudioPlayerControllerImpl
    ) : ViewModel(), AudioPlayerController{

    /** Takes the presenter as the component's untyped lazy (SwitchingProvider, feature case 1). */
    @Suppress("UNCHECKED_CAST")
    constructor(recordingPresenter: di.UntypedLazy, log: Logger, audioController: AudioPlayerControllerImpl) :
        this(recordingPresenter as Lazy<RecordingDownloadPresenter>, log, audioController)

    /**
     * The tag is built by concatenation, giving "Dialer.AudioPlayerDialogViewModel".
     */
    companion object {
        @JvmField
        val TAG = "Dialer.".plus("AudioPlayerDialogViewModel")
    }

    /**
     * Cancels downloading of an item of the specified type and id.
     */
    fun cancelDownload(type: DownloadableItemType, id: Int) {
        // Must match the types DownloadStreamFunction can start; any other type throws
        // IllegalArgumentException.
        when (type) {
            DownloadableItemType.Recording -> recordingPresenter.get().cancelDownload(id)
            else -> throw IllegalArgumentException("don't know how to cancel downloading of items of type $type")
        }
    }

    /**
     * Downloads an item of the specified type and id; emits each step of the download (a
     * recording gives [app.recording.DownloadedFile]s).
     */
    fun download(type: DownloadableItemType, id: Int): io.reactivex.rxjava3.core.Observable<Any> =
        when (type) {
            DownloadableItemType.Recording -> recordingPresenter.get().backgroundDownloadFile(id)
            else -> throw IllegalArgumentException("don't know how to download items of type $type")
        }

    /**
     * Stops playback when the view model is cleared, so audio does not outlive its screen.
     */
    override fun onCleared() {
        log.d(TAG, "onCleared")
        stop()
    }

    /**
     * Playback calls are forwarded unchanged to the injected controller.
     */
    override fun play(uri: Uri, tag: Tag, position: Long) =
        audioController.play(uri, tag, position.milliseconds)

    override fun stop() =
        audioController.stop()

    override fun observePlayback(tag: Tag) =
        audioController.observePlayback(tag)

    override fun pause() =
        audioController.pause()

    /** A resume goes through the command queue (ActionMapper maps PausedEvent to the resume). */
    override fun resume() =
        audioController.commands.onNext(PausedEvent)

    override fun seek(position: Long) =
        audioController.seek(position)

    override fun observeProgress(tag: Tag) =
        audioController.observeProgress(tag)
}
