package completion

import app.callflow.MyPhoneController
import app.chat2.ChatsService
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of a chat upload: gets the uploaded files' results once all of them are done,
 * logs them, and sends the caption (when one was typed) to the conversation as a message,
 * quoting replyMsgId (-1 for none). Gives the results on when that is sent.
 */
class UploadCompletionHandler(
    val worker: FileUploadWorker,
    val files: ArrayList<*>?,
    val logger: Logger,
    val chatService: ChatsService?,
    val conversationId: Int,
    val caption: String?,
    val replyMsgId: Int,
    val profileGuid: String?,
    val controller: MyPhoneController?
) : Function<Any, Any> {

    override fun apply(results: Any): Any {
        val uploaded = results as List<*>
        logger.i(FileUploadWorker.TAG, "uploaded " + uploaded.size + " of " + (files?.size ?: 0) + " files to conversation " + conversationId)
        if (caption.isNullOrEmpty() || chatService == null) {
            return Single.just(uploaded)
        }
        return chatService.sendMessage(conversationId, replyMsgId, caption).toSingleDefault(uploaded)
    }
}
