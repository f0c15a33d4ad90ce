package app.assistant

import app.chat2.ChatInfo
import app.chat2.ChatPresenter
import app.chat2.ChatsService
import app.contacts.ChatDownloadRequest
import app.desktop.LogLevel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import messages.MessageLoader

/**
 * Chat steps that log what they do, picked by [kind]: 9 starts the download of the requested chat
 * file once its job is idle (the job named "download_chat-" chat id "-" file id), 10 logs a live
 * event of one chat and passes it on, 3 runs the action of a tapped BLF key (the owner is the
 * BlfPresenterImpl; an extension or custom number is called through the keypad's action or
 * diverted to, a ringing extension's call is picked up with the server's pickup code, a shared
 * parking key takes the call to or from its slot the same way, a status key switches the
 * forwarding profile, a queue key logs in or out of all queues) and passes the key on once done,
 * 12 reads the last messages of a chat from the server's answer
 * (the chat service's own message loader), 19 passes an upload's picture (its size and EXIF turn) on.
 */
class ChatLogger(private val owner: Any, private val kind: Int, private val arg: Any?) : Function<Any, Any> {

    override fun apply(value: Any): Any =
        when (kind) {
            9 -> {
                val presenter = owner as ChatPresenter
                val request = arg as ChatDownloadRequest
                Completable.fromAction {
                    val jobName = "download_chat-" + request.chatId + "-" + request.fileId
                    log(presenter, LogLevel.Debug, "download " + jobName)
                    presenter.downloadManager.startDownload(jobName, request.file, "/MyPhone/downloadChatFile/" + request.link)
                }
            }
            3 -> {
                val item = value as app.blf.BlfItem
                val service = (owner as app.blf.BlfPresenterImpl).blfService
                val action: io.reactivex.rxjava3.core.Completable = when (val target = item.blf) {
                    is app.blf.Extension -> if (item.status?.isRinging == true) {
                        app.shared.ControllerObservables.systemParameters(service.myPhoneController)
                            .firstOrError().doOnSuccess(app.blf.BlfCallConsumer(service, target.number, item.title, 1)).ignoreElement()
                    } else {
                        service.createCallAction(target.number, item.title)
                    }
                    is app.blf.CustomNumber -> service.createCallAction(target.number, target.name)
                    is app.blf.SharedParking -> service.createCallAction(target.number, target.name)
                    // The status change waits for the server's answer, so both run off the main thread.
                    is app.blf.ForwardingStatusChange -> Completable.fromAction(app.blf.BlfActionRunnable(service, target, 0))
                        .subscribeOn(com.telvafen.syronor.SchedulerProvider.background())
                    else -> Completable.fromAction(app.blf.BlfActionRunnable(service, target, 1))
                        .subscribeOn(com.telvafen.syronor.SchedulerProvider.background())
                }
                action.andThen(io.reactivex.rxjava3.core.Observable.just<Any>(item))
                    .doOnError { (arg as com.telvafen.syronor.Logger).e(app.blf.BlfVmImpl.TAG, it) }
                    .onErrorComplete()
            }
            10 -> {
                // who types in the chat (an empty Optional when no one does), as the status line's text
                val chat = arg as ChatInfo
                val presenter = owner as ChatPresenter
                log(presenter, LogLevel.Debug, "chat " + chat.id + " event " + value)
                val typing = (value as java.util.Optional<*>).orElse(null) as app.chat2.ChatTypingEvent?
                app.util.ParticipantTypeMapper.typingIndicatorText(presenter.context, chat, listOfNotNull(typing))
            }
            12 -> MessageLoader(arg as ChatInfo, true, owner as ChatsService)
                .apply(value as com.telvafen.myphone.proto.GenericMessage)
            // The picture's size and EXIF turn of an upload go on to its preparation, out of the
            // Optional the loader reads them into.
            19 -> (value as java.util.Optional<*>).get()
            else -> throw IllegalStateException("ChatLogger kind " + kind)
        }

    private fun log(presenter: ChatPresenter, level: LogLevel, message: String) {
        val log = presenter.log
        if (log.minLevel.compareTo(level) <= 0) {
            log.printer.print(level, ChatPresenter.TAG, message)
        }
    }
}
