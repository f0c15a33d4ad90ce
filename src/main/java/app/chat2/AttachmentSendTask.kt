/*
 * Logs a batch of file URIs for one chat and hands them to the presenter's upload manager.
 */
package app.chat2

import android.net.Uri
import io.reactivex.rxjava3.functions.Action

class AttachmentSendTask(
    private val presenter: ChatPresenter,
    private val chatId: Int,
    private val uris: List<Uri>,
    private val highPriority: Boolean,
    private val silent: Boolean,
    private val caption: String,
    private val duration: Int
) :
    Action {
    override fun run() {
        presenter.log.w(ChatPresenter.Companion.TAG) { "got file attachments to send: ${uris.joinToString(" ")}" }
        // The URI list goes in as an array in its given order; priority, silent flag, caption and
        // duration pass through unchanged.
        presenter.chatUploadManager.scheduleUpload(
            chatId,
            uris.toTypedArray(),
            highPriority,
            silent,
            caption,
            duration
        )
    }
}
