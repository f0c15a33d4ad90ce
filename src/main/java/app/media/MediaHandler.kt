package app.media

import android.net.Uri
import app.chat2.PickedFile
import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.functions.Consumer

/**
 * Takes files picked for the open chat (kind 3), once the chat is known: one file waits in the
 * input as the attachment of the next message, several are sent at once without text.
 */
class MediaHandler(
    private val uris: List<*>,
    private val fragment: ChatFragment,
    private val fromCamera: Boolean,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            3 -> {
                val files = uris.filterIsInstance<Uri>()
                if (files.size == 1) {
                    fragment.viewModel.setPayload(PickedFile(files[0], fromCamera, System.currentTimeMillis()))
                } else if (files.isNotEmpty()) {
                    fragment.disposables.add(fragment.runAction(fragment.sendFiles(files, "", fromCamera = fromCamera).ignoreElement()).subscribe())
                }
            }
            else -> throw IllegalStateException("Unknown media handler $kind")
        }
    }
}
