package app.chats.rx

import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/** Selects the conversation changes that carry a state (not an empty Optional, not Unit). */
class ChatStateSelector private constructor() : Predicate<Any> {
    override fun test(change: Any): Boolean = change != Unit && !(change is Optional<*> && change.isEmpty)

    companion object {
        @JvmField
        val INSTANCE = ChatStateSelector()
    }
}
