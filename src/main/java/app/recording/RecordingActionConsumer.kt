/*
 * Handles one Rx result chosen by the kind given at construction, casting both owner and value to
 * what that kind expects. Kind 0 starts a recording download, 1 logs a failed delete, 2 stores a
 * system extension list under the id, and any other kind sends a typing notice for the id through
 * the chat service.
 */
package app.recording

import app.chat2.ChatPresenter
import app.extensions.SystemExtensionsServiceImpl as ContactLookup
import app.desktop.LogLevel
import app.dialog.FileDownloaderImpl
import java.io.File
import app.shared.formatErrorMessage
import io.reactivex.rxjava3.functions.Consumer

class RecordingActionConsumer(private val owner: Any, private val recordingId: Int, private val kind: Int) :
    Consumer<Any> {

    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                // The key download_rec-<id> is the form RecordingDownloader.parseRequest matches
                // to report progress for this id.
                val file = it as File
                ((owner as RecordingDownloader).downloadManager as FileDownloaderImpl)
                    .startDownload("download_rec-$recordingId",
                        file,
                        "/MyPhone/downloadRecording/$recordingId")
            }
            1 -> {
                val cause = it as Throwable
                val logger = (owner as RecordingsServiceImpl).logger
                logger.log(LogLevel.Error, RecordingsServiceImpl.TAG) {
                    cause.formatErrorMessage("failed to delete record with id=$recordingId", false)
                }
            }
            2 -> {
                val list = it as List<*>
                val source: ContactLookup = owner as ContactLookup
                val logger = source.logger
                logger.log(LogLevel.Info, ContactLookup.TAG) { "Got ${list.size} system extensions" }
                source.systemExtensions.put(recordingId, list)
            }
            else -> {
                // The text must be non-null; a null second element throws here.
                val (_, text) = it as Pair<Any?, String?>
                val presenter: ChatPresenter = owner as ChatPresenter
                presenter.chatService.sendTyping(recordingId, text!!)
            }
        }
    }
}
