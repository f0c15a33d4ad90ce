package completion

import app.callflow.MyPhoneController
import app.chat.upload.PreparedFile
import app.chat2.ChatsService
import app.upload2.FileUploadTask
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The last step of a chat upload: once every file is prepared, each goes to the conversation
 * through FileUploadTask (the file request with the caption, quoting replyMsgId (-1 for none),
 * then the file's bytes), one after the other. Gives the prepared files on when all are sent.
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

    @Suppress("UNCHECKED_CAST")
    override fun apply(results: Any): Any {
        val prepared = (results as List<*>).map { it as PreparedFile }
        logger.i(FileUploadWorker.TAG, "prepared " + prepared.size + " of " + (files?.size ?: 0) + " files for conversation " + conversationId)
        val task = FileUploadTask(worker, ArrayList(prepared.map { it.fileInfo }), logger, chatService!!, conversationId,
            caption.orEmpty(), replyMsgId, profileGuid.orEmpty(), controller!!)
        val requests = task.apply(prepared.associateBy { it.fileInfo }) as Observable<Completable>
        return requests.concatMapCompletable { it }.toSingleDefault(results)
    }
}
