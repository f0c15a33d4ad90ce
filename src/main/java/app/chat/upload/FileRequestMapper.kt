/*
 * Maps each prepared file to a step that sends it to the chat. It obtains a chat-file request from
 * requestSender for the conversation, file name, caption and reply id. It chains that request to
 * an UploadMessageHandler, which gets the worker, profile guid, file info, image size, temp file,
 * logger and controller. Any error in that chain is passed to a DispatchConsumer built with the
 * file info before it propagates.
 */
package app.chat.upload

import app.callflow.MyPhoneController
import app.chat2.ActionLookup
import app.desktop.DispatchConsumer
import app.desktop.LogLevel
import app.rx.functions.Function
import app.upload.UploadMessageHandler
import com.telvafen.syronor.Logger
import com.telvafen.syronor.chats.upload.FileUploadWorker

class FileRequestMapper(private val logger: Logger, private val requestSender: ActionLookup, private val conversationId: Int, private val caption: String, private val replyMsgId: Int, private val worker: FileUploadWorker, private val profileGuid: String, private val controller: MyPhoneController) : Function<PreparedFile, CompletableStep> {
    @Throws(Throwable::class)
    override fun apply(response: PreparedFile): CompletableStep {
        if (logger.level <= LogLevel.Info) logger.output.write(
            LogLevel.Info,
            FileUploadWorker.TAG3,
            "sending file request \"" + response.fileInfo.name + "\""
        )
        val filename = response.fileInfo.fileName
        // This only obtains the request Single; it is subscribed when the returned CompletableStep
        // runs.
        val requestSingle = requestSender.sendChatFile(conversationId, filename, caption, replyMsgId)
        return CompletableStep(
            7,
            ChainStep(
                requestSingle,
                6,
                UploadMessageHandler(
                    worker,
                    profileGuid,
                    response.fileInfo,
                    response.imageDimensions,
                    response.tmpFile,
                    logger,
                    controller
                )
            )
                .doOnError(DispatchConsumer(logger, 12, response.fileInfo))
        )
    }
}
