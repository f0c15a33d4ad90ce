package rx

import app.chat2.ChatsService
import io.reactivex.rxjava3.core.Observable

/**
 * The chats the server keeps, as the chat screen follows them: [store] gives the stream of their
 * changes (the chats state the server sends), made on first use.
 */
class ChatsSource(val chatsService: ChatsService) {
    val store = Store()

    inner class Store {
        @Suppress("UNCHECKED_CAST")
        val changes: Lazy<Observable<Any>> = lazy { chatsService.observeChats() as Observable<Any> }
    }
}
