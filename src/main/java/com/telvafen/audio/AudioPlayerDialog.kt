/*
 * Dialog fragment that either plays a content URI directly or first downloads an item, showing
 * progress, retry, cancel and then playback controls. The arguments are parsed in setArguments,
 * and the view binding exists only between onCreateView and onDestroyView. onStart wires Rx
 * streams into disposables that feed download statuses to a lazily built presenter, which onStop
 * detaches. updateViewState turns one DialogAction into the visibility of every control, and
 * setDownloading and showState both route through it.
 */
package com.telvafen.audio

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.telvafen.syronor.util.DownloadableItemType
import app.audio.AudioPlayerDialogArgs
import app.audio.AudioPlayerDialogViewModel
import app.audio.AudioPlayerPresenter
import app.audio.AudioPlayerViewHost
import app.audio.DialogAction
import app.audio.PresenterFactory
import com.telvafen.syronor.Logger
import app.audio.AudioPlayerDialogBinding
import app.dialog.BaseLoggingFragment
import app.player.ImagePlayPauseButton
import app.shared.ClickObservables
import app.util.subscribeWithSideEffect
import app.widget.SeekBarAdapter
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy

@AndroidEntryPoint
class AudioPlayerDialog : BaseLoggingFragment(), AudioPlayerViewHost {

    val viewModel: AudioPlayerDialogViewModel by viewModels()

    /**
     * The presenter is built on first access with this dialog as its host, and later reads reuse
     * that same instance.
     */
    private val playbackHolder: Lazy<AudioPlayerPresenter> = lazy(PresenterFactory(this))

    /**
     * Set in setArguments, so reading it before the arguments are given throws.
     */
    lateinit var args: AudioPlayerDialogArgs

    /** The app's player controller behind this dialog's view model. */
    val player: Lazy<app.audio.AudioPlayerControllerImpl> get() = lazyOf(viewModel.audioController)

    /** The controller whose [app.audio.AudioPlayerControllerImpl.observe] gives an item's playback states. */
    fun playback(): app.audio.AudioPlayerControllerImpl = viewModel.audioController

    /**
     * Non-null only between onCreateView and onDestroyView; every `!!` use outside that span
     * throws.
     */
    var binding: AudioPlayerDialogBinding? = null

    override fun getAudioPlayerViewTag(): String =
        logTag

    /**
     * A new wrapper around the play button is built on each call.
     */
    override fun getPlayPauseButton(): AudioPlayerView.PlayPauseButton =
        ImagePlayPauseButton(binding!!.playBtn, 2131231149, 2131231143)

    override fun getSeekbar(): AudioPlayerViewSeekbar =
        SeekBarAdapter(binding!!.seekbar)

    override fun getPositionDuration(): AudioPlayerView.PositionDuration? = null

    /** Shows a download or playback state (the name the download progress steps call). */
    fun showState(state: DialogAction) = updateViewState(state)

    /** Plays [uri] in this dialog (a downloaded file once its download has finished). */
    fun play(uri: android.net.Uri) = playbackHolder.value.play(uri)

    /**
     * Example: DownloadNoEstimation shows the indeterminate progress and cancel button, hides
     * retry, leaves download progress and play invisible and disables the seekbar; INVISIBLE keeps
     * the layout space that GONE frees.
     */
    fun updateViewState(state: DialogAction) {
        binding!!.retryBtn.visibility = if (state == DialogAction.DownloadFailed) View.VISIBLE else View.GONE
        binding!!.downloadProgress.visibility =
            if (state == DialogAction.DownloadWithEstimation) View.VISIBLE else View.INVISIBLE
        binding!!.indeterminateProgress.visibility =
            if (state == DialogAction.DownloadNoEstimation) View.VISIBLE else View.GONE
        binding!!.cancelBtn.visibility =
            if (state == DialogAction.DownloadWithEstimation || state == DialogAction.DownloadNoEstimation) View.VISIBLE else View.GONE
        binding!!.playBtn.visibility = if (state == DialogAction.Play) View.VISIBLE else View.INVISIBLE
        binding!!.seekbar.isEnabled = state == DialogAction.Play
    }

    /**
     * Leaves or enters the downloading state: while downloading the progress shows; a finished
     * download turns to Play, a cancelled one to the failed state with its retry button.
     */
    fun setDownloading(isDownloading: Boolean, cancelled: Boolean) {
        // isDownloading wins, so (true, true) gives DownloadWithEstimation, not DownloadFailed.
        updateViewState(
            when {
                isDownloading -> DialogAction.DownloadWithEstimation
                cancelled -> DialogAction.DownloadFailed
                else -> DialogAction.Play
            }
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only downloadable items have a download to cancel; the dialog's own cancel still runs
        // afterwards.
        if (args.downloadType != DownloadableItemType.None) {
            viewModel.cancelDownload(args.downloadType, args.downloadId)
        }
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root is not attached here; the fragment manager adds it to the container.
        val bindingInternal = AudioPlayerDialogBinding.inflate(inflater, container, false)
        binding = bindingInternal
        return bindingInternal.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        val downloadItemType = args.downloadType

        // With nothing to download, the URI plays if present and the retry and cancel wiring is
        // skipped; a null URI plays nothing.
        if (downloadItemType == DownloadableItemType.None) {
            val uri = args.contentUri
            if (uri != null) {
                // fromAction delays the play call until subscription.
                disposables += Completable.fromAction { playbackHolder.value.play(uri) }.subscribe()
            }
            return
        }

        // The download starts right away and again on every click of the retry button
        val progressDownloadClicks =
            Observable.concat(Observable.just(Unit), ClickObservables.clicks(binding!!.retryBtn))
                .subscribeWithSideEffect { viewModel.download(args.downloadType, args.downloadId) }

        // switchMap drops the presenter's work for an older status once a newer one arrives; any
        // error ends up in the failed state, which shows the retry button.
        disposables += progressDownloadClicks
            .switchMapCompletable { status -> playbackHolder.value.onDownloadStatus(status) }
            .subscribeBy(onError = { updateViewState(DialogAction.DownloadFailed) })

        // Cancelling the dialog leads to onCancel, which also cancels the download.
        disposables.add(ClickObservables.clicks(binding!!.cancelBtn).subscribe { requireDialog().cancel() })
    }

    override fun onStop() {
        super.onStop()
        // Reading value here builds the presenter if nothing used it yet.
        playbackHolder.value.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is the first state, shown before onStart: no URI means a download is expected.
        updateViewState(if (args.contentUri == null) DialogAction.DownloadWithEstimation else DialogAction.Play)

        binding!!.icon.setImageResource(args.pictureResId)
        binding!!.title.text = args.title
        binding!!.details.text = args.details
    }

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        // requireArguments throws when the bundle given was null.
        args = AudioPlayerDialogArgs.fromBundle(requireArguments())
    }
}
