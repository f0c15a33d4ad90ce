package app.filters

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Predicate

/** Keeps the server events of chat [chatId] (kind 13: events naming the conversation they belong to). */
class ChatIdPredicate(private val chatId: Int, private val kind: Int) : Predicate<Any> {
    override fun test(value: Any): Boolean =
        when (kind) {
            13 -> (value as GenericMessage).conversationInfo.conversation.idConversation == chatId
            else -> throw IllegalStateException("Unknown chat id filter $kind")
        }
}
