/*
 * Turns a trigger into a Completable download of the dialog's item. It puts the view into its
 * estimating state, then starts the recording presenter's step stream and sends any failure to
 * DownloadErrorConsumer. It then drops every step, so only completion or error remains. The paired
 * function only logs stream errors.
 */
package app.audio

import app.desktop.AppLog
import app.shared.formatErrorMessage
import com.telvafen.audio.AudioPlayerDialog
import com.telvafen.syronor.util.DownloadableItemType
import io.reactivex.rxjava3.core.Completable

class DownloadStreamFunction (private val dialog: AudioPlayerDialog) :
    (Unit) -> Completable {
    override fun invoke(v: Unit): Completable {

        // This runs before the type check, so an unsupported type still leaves the view in this
        // state before the throw.
        dialog.updateViewState(DialogAction.DownloadWithEstimation)

        val vm = dialog.viewModel
        val type = dialog.args.downloadType
        val id = dialog.args.downloadId
        return when (type) {
            DownloadableItemType.Recording -> {
                vm.recordingPresenter.get()
                    .backgroundDownloadFile(id)
                    .doOnError(DownloadErrorConsumer(dialog))
                    .ignoreElements()
            }

            else -> throw IllegalArgumentException("don't know how to download items of type $type")
        }
    }
}

class DownloadStreamErrorFunction(private val dialog: AudioPlayerDialog) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        AppLog.e(dialog.audioPlayerViewTag, formatErrorMessage(e, "download stream failed", true))
    }
}
