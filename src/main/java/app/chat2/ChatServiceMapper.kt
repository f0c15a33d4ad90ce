package app.chat2

import io.reactivex.rxjava3.functions.Function

/**
 * Maps the chat service's server events, picked by [kind]: 2 turns a typing notice of the open chat
 * into who types (a present Optional) until it lapses (ChatMapFunction kind 2).
 */
class ChatServiceMapper(private val service: ChatsService, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any =
        when (kind) {
            2 -> ChatMapFunction(service, 2).apply((value as com.telvafen.myphone.proto.GenericMessage).userTypingChat)
            else -> throw IllegalStateException("Unknown chat service mapping $kind")
        }
}
