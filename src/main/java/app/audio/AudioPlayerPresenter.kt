package app.audio

import android.net.Uri
import com.telvafen.audio.AudioPlayerController
import com.telvafen.syronor.Logger
import app.player.clicks
import app.player.touches
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import kotlin.time.Duration

class AudioPlayerPresenter(
    val view: AudioPlayerViewHost,
    val log: Logger,
    val audioController: AudioPlayerController
) : audio.MediaPlayerHolder {
    val disposables = CompositeDisposable()

    lateinit var contentUri: Uri
    lateinit var tag: Tag
    var position: Duration = Duration.ZERO

    /**
     * Reattaching with the same uri, tag and position while subscribed does nothing; any
     * difference drops the old subscription and subscribes again.
     */
    fun attach(contentUri: Uri, tag: Tag, position: Duration) {

        // Non-empty disposables mean the view is already bound to some item.
        if (disposables.size() > 0) {
            // This check is reached only when disposables is non-empty, so the lateinit fields
            // were already set by an earlier attach.
            if (contentUri == this.contentUri && tag == this.tag && position == this.position) {
                log.v(view.audioPlayerViewTag, "already have attached $tag")
                return
            }
        }

        // The old subscription is cleared before the fields change, so it cannot bind the new
        // item.
        detach()
        log.v(view.audioPlayerViewTag, "attach $tag")
        this.contentUri = contentUri
        this.tag = tag
        this.position = position
        disposables.add(audioController.observePlayback(tag)
            .switchMapCompletable { view.bindPlayback(it) }
            .subscribe()
        )
        // The play button pauses a playing item and resumes a paused one; in any other state it
        // plays the item again. The seekbar shows the progress, and a drag moves playback there.
        disposables.add(view.playPauseButton.clicks()
            .withLatestFrom(audioController.observePlayback(tag), BiFunction { _: Unit, state: Any -> state })
            .subscribe({
                when (it) {
                    PlaybackState.Playing -> audioController.pause()
                    PlaybackState.Paused -> audioController.resume()
                    else -> PlayClickConsumer(this).accept(Unit)
                }
            }, PlayClicksErrorConsumer(this))
        )
        val seekbar = view.seekbar
        if (seekbar != null) {
            disposables.add(audioController.observeProgress(tag).subscribe(SeekbarConsumer(seekbar), PlaybackProgressErrorConsumer(this)))
            disposables.add(seekbar.touches().subscribe({ audioController.seek(it as Long) }, PlayerErrorConsumer(this)))
        }
    }

    /** Binds the view to [contentUri] and plays it from the start. */
    fun play(contentUri: Uri) {
        val tag = UriTag(contentUri)
        attach(contentUri, tag, Duration.ZERO)
        audioController.play(contentUri, tag, 0L)
    }

    /**
     * Shows one step of the download on the dialog: progress while the job runs, the retry state
     * when it fails (as an error), and playback of the downloaded file once it has succeeded.
     */
    fun onDownloadStatus(status: Any): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction {
            val step = status as app.recording.DownloadedFile
            val dialog = view as? com.telvafen.audio.AudioPlayerDialog
            when (step.state) {
                app.dialog.TransferState.InProgress -> dialog?.setDownloading(true, false)
                app.dialog.TransferState.Succeeded -> {
                    dialog?.setDownloading(false, false)
                    play(Uri.fromFile(step.file))
                }
                app.dialog.TransferState.Failed -> throw IllegalStateException("download of ${step.file.name} failed")
            }
        }.subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())

    fun detach() {
        log.v(view.audioPlayerViewTag, "detach")
        // clear() keeps the container usable for a later attach, unlike dispose().
        disposables.clear()
    }

    override fun release() = detach()
}
