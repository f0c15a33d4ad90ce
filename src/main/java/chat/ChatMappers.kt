package chat

import io.reactivex.rxjava3.functions.Function

/**
 * Mappers the chat screen applies to the answers of its chat dialogs. [CHATS] hands an answer on
 * as it is (the dialog already answers with the chats it is about).
 */
class ChatMappers private constructor(private val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        else -> value
    }

    companion object {
        @JvmField val CHATS = ChatMappers(0)
    }
}
