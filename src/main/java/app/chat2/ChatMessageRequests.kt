package app.chat2

import app.session.ConnectionState
import app.shared.ControllerObservables
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** The message requests of the conversation presenter, made through the chats service. */
class ChatMessageRequests(private val chats: ChatsService) {
    /** The server connection the requests go through. */
    val service: Any get() = chats.myPhoneController

    /** The server connection's states, the latest first to subscribers. */
    val connectionState: Observable<ConnectionState>
        get() = ControllerObservables.connectionStates(chats.myPhoneController)

    /** One page of messages older than fromId; -1 (or none) gives the newest page. */
    fun loadMessages(chat: ChatInfo, fromId: Int = -1): Single<List<ChatMessageItem>> =
        chats.getLastMessages(chat, fromId, PAGE_SIZE)

    /** The messages with the given ids. */
    fun loadMessagesByIds(chat: ChatInfo, ids: Collection<Int>): Single<List<ChatMessageItem>> =
        chats.getMessages(chat, ids)

    companion object {
        const val PAGE_SIZE = 26
    }
}
