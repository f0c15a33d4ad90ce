package app.chat2

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/** Maps the chat service's server events, picked by [kind]: 2 gives an event of the open chat as a present Optional. */
class ChatServiceMapper(private val service: ChatsService, private val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any =
        when (kind) {
            2 -> Optional.of(value)
            else -> throw IllegalStateException("Unknown chat service mapping $kind")
        }
}
