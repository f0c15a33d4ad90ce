package app.filters

import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Predicate

/** Keeps the server events of chat [chatId] (kind 13: the notices that someone types in it). */
class ChatIdPredicate(private val chatId: Int, private val kind: Int) : Predicate<Any> {
    override fun test(value: Any): Boolean =
        when (kind) {
            13 -> (value as GenericMessage).let { it.messageId == 180 && it.userTypingChat.idConversation == chatId }
            else -> throw IllegalStateException("Unknown chat id filter $kind")
        }
}
