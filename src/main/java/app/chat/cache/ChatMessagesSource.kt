package app.chat.cache

import app.chat2.ChatInfo
import app.chat2.ChatsService
import io.reactivex.rxjava3.core.Observable

/** The server's changes of one chat (new messages, unread counts), through the chats service. */
class ChatMessagesSource(private val chats: ChatsService) {
    /** Each new state of [chat] that the server reports. */
    fun observe(chat: ChatInfo): Observable<ChatInfo> =
        chats.chatUpdates.filter { it.id == chat.id }
}
