/*
 * Dialog callbacks for the download: one cancels the item through the view model and clears the
 * downloading state, and the other logs a failure, marks the view failed and shows an error
 * dialog.
 */
package app.audio

import app.desktop.AppLog
import app.dispatch4.ErrorDialogs
import app.shared.formatErrorMessage
import com.telvafen.audio.AudioPlayerDialog
import io.reactivex.rxjava3.functions.Consumer

class DownloadConsumer(
    private val dialog: AudioPlayerDialog
) : Consumer<Unit> {
    override fun accept(v: Unit) {
        // For any type other than Recording this call throws, so the reset below is skipped.
        dialog.viewModel.cancelDownload(dialog.args.downloadType, dialog.args.downloadId)
        dialog.setDownloading(isDownloading = false, cancelled = false)
    }
}

class DownloadErrorConsumer(
    private val dialog: AudioPlayerDialog
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        AppLog.e(dialog.audioPlayerViewTag, formatErrorMessage(e, "download failed", false))
        dialog.updateViewState(DialogAction.DownloadFailed)
        ErrorDialogs.show(dialog, e, false)
    }
}
