package sending

import android.net.Uri
import app.chat.upload.ChatUploadManager
import app.chat2.ChatInfo
import com.telvafen.syronor.chats.ChatFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Sends [items] to the chat that comes in: the files among them are scheduled for upload with
 * [text] as their caption, replying to message [replyId] (-1 for none); without files the text
 * alone is sent. [forward] marks files forwarded from another chat, which are copied from their
 * provider before the upload.
 */
class SendItemsAction(
    val fragment: ChatFragment,
    val items: List<*>,
    val forward: Boolean,
    val text: String,
    val replyId: Int
) : Function<Any, CompletableSource> {

    override fun apply(chat: Any): CompletableSource {
        val chatId = (chat as ChatInfo).id
        val uris = items.filterIsInstance<Uri>()
        if (uris.isEmpty()) {
            if (text.isBlank()) return Completable.complete()
            return fragment.viewModel.chatsService.sendMessage(chatId, replyId, text)
        }
        return Completable.fromAction {
            ChatUploadManager(fragment.requireContext(), fragment.profileRegistry, fragment.schedulers)
                .scheduleUpload(chatId, uris.toTypedArray(), forward, false, text, replyId)
        }
    }
}
