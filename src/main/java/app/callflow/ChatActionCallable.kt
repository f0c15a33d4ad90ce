package app.callflow

import com.telvafen.myphone.ChatReplyWorker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.Callable

/**
 * The work behind a chat notification's action, run by [ChatReplyWorker] once the session is
 * open: "chat_action_reply" sends the reply text to the conversation (quoting nothing); any other
 * action marks the message as received. Either way the chat's notification is taken down after,
 * since the reply (or the read mark) has answered it.
 */
class ChatActionCallable(
    private val worker: ChatReplyWorker,
    private val action: String?,
    private val msgId: Int,
    private val chatId: Int,
    private val replyText: String,
) : Callable<Maybe<Any>> {

    override fun call(): Maybe<Any> {
        val chats = worker.chatsService.get()
        val work = if (action == "chat_action_reply") {
            chats.sendMessage(chatId, -1, replyText)
        } else {
            chats.setChatsReceived(listOf(msgId))
        }
        return work
            .andThen(Completable.fromAction { worker.notificationManager.get().cancelChatNotification(chatId) })
            .toMaybe()
    }
}
