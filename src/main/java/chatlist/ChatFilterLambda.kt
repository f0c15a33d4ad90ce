package chatlist

import chatmodel.Chat
import io.reactivex.rxjava3.functions.Function

/** Kind 0: keeps, of a list of chats (or one chat), only [chat]'s conversation (ActionLambda case 18). */
class ChatFilterLambda(private val chat: Chat, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (value) {
        is List<*> -> value.filter { (it as? Chat)?.conversationId == chat.conversationId }
        else -> listOfNotNull(value as? Chat).filter { it.conversationId == chat.conversationId }
    }
}
