package app.chat

import io.reactivex.rxjava3.functions.Function

/**
 * Mappers over a found chat, by kind: 10 pairs the item the chat was asked for with the chat's
 * conversation id (the presence screen opens that chat for the member).
 */
class ChatMappers(private val kind: Int, private val target: Any?) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        10 -> Pair(target, value)
        else -> value
    }
}
