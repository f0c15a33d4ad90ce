/*
 * Handles an incoming chat message by recording upload details for it in the worker's shared
 * in-progress table, then returns a reactive chain for that file. The table write happens
 * synchronously inside apply, before the chain is built. The returned chain looks up the file
 * location on the chat service's scheduler, maps the result through the worker, and switches to
 * the main scheduler before the final wrapping step.
 */
package app.upload

import app.reactive.completable.ChainedCompletable
import app.rx.RxSchedulers
import app.callflow.MyPhoneController
import app.chat.upload.MessageId
import app.chat.upload.UploadingInfo
import app.chat2.ChatsService
import app.chat2.FileLocationTask
import app.dispatch.subscribeOnScheduler
import app.dispatch3.MenuPopupWrapper
import app.dispatch4.FileInfo
import app.logging.MainThreadCheck
import app.work.WorkerFunction
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.util.Optional
import io.reactivex.rxjava3.core.Single

/**
 * Turns a chat file progress message into the upload pipeline for that file and
 * registers the uploading information for it.
 */
class UploadMessageHandler(
    private val worker: FileUploadWorker,
    private val profileGuid: String,
    private val fileInfo: FileInfo,
    private val extraOptional: Optional<android.util.Size>,
    private val file: File,
    private val logger: Logger,
    private val resultSink: MyPhoneController,
) : Function<Any, Any> {

    override fun apply(message: Any): Any {
        // Fails with ClassCastException when the input is not a GenericMessage.
        message as GenericMessage
        val messageId: Int = message.chatFileProgress.messageId
        val uploadingInfo = UploadingInfo(fileInfo.fileSize, extraOptional)
        val asserts: Asserts = worker.asserts.get()
        // The table write below runs whether or not this check fails.
        if (!MainThreadCheck.isMainThread()) {
            asserts.report(
                AssertionError("not the `main` thread"),
                FileUploadWorker.TAG,
                "The uploading information table must be accessed on the main tread"
            )
        }
        // The entry is keyed by the profile guid together with the server-assigned message id, so
        // the same message id under another upload gets its own entry.
        FileUploadWorker.uploadsInProgress[MessageId(profileGuid, messageId)] = uploadingInfo

        // The cast fails with ClassCastException if the service is not a ChatsService.
        val chats = worker.chatService.get() as ChatsService
        val task = FileLocationTask(
            chats = chats,
            profileGuid = profileGuid,
            conversationId = message.chatFileProgress.conversationId,
            messageId = message.chatFileProgress.messageId,
            fileName = fileInfo.fileName
        )
        // The callable and the map run on the chats scheduler. Only the steps after observeOn run
        // on main.
        return subscribeOnScheduler(chats.scheduler, Single.fromCallable(task))
            .map(WorkerFunction(worker, 25, file))
            .observeOn(RxSchedulers.main)
            .let { ChainedCompletable(it, 6, MenuPopupWrapper(logger, resultSink, message, fileInfo, 23)) }
    }
}
