/*
 * Turns a map of prepared files into a stream of upload requests for one chat message. apply casts
 * its stored fields back to their real types and looks up each file of the stored list in the map,
 * throwing IllegalStateException if any file is missing. It then maps each prepared file through a
 * single FileRequestMapper built from the stored chat id, caption, reply id, worker, profile guid
 * and controller. The full constructor fills every field that apply reads.
 */
package app.upload2

import android.util.SparseArray
import app.callflow.MyPhoneController
import app.chat.upload.FileRequestMapper
import app.chat.upload.PreparedFile
import app.dispatch4.FileInfo as FileData
import app.chat2.ChatsService as ChatsApi
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class FileUploadTask : Function<Any, Any> {

    /**
     * The fields are typed loosely and cast back to their real types at the top of apply.
     */
    val worker: Any?
    val files: Cloneable
    val logger: Any?
    val chatId: Int
    val uploadClient: Any?
    val caption: Any?
    var controller: Any? = null
    var profileGuid: Any? = null
    val replyMsgId: Int

    override fun apply(prepared: Any): Any {
        val worker = worker as FileUploadWorker
        val files = files as List<FileData>
        val logger = logger as Logger
        val uploadClient = uploadClient as ChatsApi
        val chatId = chatId
        val caption = caption as String
        val replyMsgId = replyMsgId
        val profileGuid = profileGuid as String
        val controller = controller as MyPhoneController

        val preparedMap = prepared as Map<FileData, PreparedFile>
        // For example, files [a, b] with a map holding only a throws before any request is built.
        // Map entries for files not in the list are ignored.
        val mappedFiles = files.map { preparedMap[it] ?: throw IllegalStateException("Some of the files weren't processed") }
        // Requests follow the order of the files list, not the map's order; each goes through
        // FileRequestMapper with the same chat, caption, reply id, profile guid and controller.
        return Observable.fromIterable(mappedFiles)
            .map(FileRequestMapper(logger, uploadClient, chatId, caption, replyMsgId, worker, profileGuid, controller))
    }

    /**
     * The files list is stored as given, so apply sees any later changes to it.
     */
    constructor(
        worker: FileUploadWorker,
        files: ArrayList<FileData>,
        logger: Logger,
        uploadClient: ChatsApi,
        chatId: Int,
        caption: String,
        replyMsgId: Int,
        profileGuid: String,
        controller: MyPhoneController,
    ) {
        this.worker = worker
        this.files = files
        this.logger = logger
        this.uploadClient = uploadClient
        this.chatId = chatId
        this.caption = caption
        this.replyMsgId = replyMsgId
        this.profileGuid = profileGuid
        this.controller = controller
    }

    constructor(chatId: Int, replyMsgId: Int) {
        this.chatId = chatId
        this.replyMsgId = replyMsgId
        worker = SparseArray<Any?>()
        files = SparseArray<Any?>()
        logger = SparseArray<Any?>()
        uploadClient = SparseArray<Any?>()
        caption = SparseArray<Any?>()
    }
}
