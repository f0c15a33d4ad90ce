package app.chatlist

import app.data.ChatListHolder
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The chat list's step for an update that does not touch the chats themselves (a contact or
 * queue change): the chats show names and presence read live, so the list only needs to emit
 * again, which it does while it holds any chat (true makes ChatListService emit a snapshot).
 */
class CallRouter(private val service: ChatListService, private val chatList: ChatListHolder) : Function<Any, Any> {

    /** The same step, in the argument order the queue stream builds it with. */
    constructor(chatList: ChatListHolder, service: ChatListService) : this(service, chatList)

    override fun apply(update: Any): Any = Single.fromCallable { chatList.chats.isNotEmpty() }
}
