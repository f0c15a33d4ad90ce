package util

import app.chat2.ChatInfo
import io.reactivex.rxjava3.functions.Function

/** Turns a change of the chats (one chat, a list of them, or chats by id) into the changed ids. */
class ChatChangesMapper private constructor() : Function<Any, Any> {
    override fun apply(change: Any): Any = when (change) {
        is ChatInfo -> listOf(change.id)
        is Map<*, *> -> change.keys.filterIsInstance<Int>()
        is Collection<*> -> change.mapNotNull { (it as? ChatInfo)?.id ?: it as? Int }
        else -> emptyList<Int>()
    }

    companion object {
        @JvmField
        val INSTANCE = ChatChangesMapper()
    }
}
