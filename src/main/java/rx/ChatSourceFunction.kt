package rx

import io.reactivex.rxjava3.functions.Function

/**
 * Tells from the ids of the changed chats whether chat [chatId] of [source] is among them
 * ([kind] 16: the chat screen following its own chat).
 */
class ChatSourceFunction(val source: ChatsSource, val chatId: Int, val kind: Int) : Function<Any, Any> {
    override fun apply(changedIds: Any): Any = (changedIds as Collection<*>).contains(chatId)
}
