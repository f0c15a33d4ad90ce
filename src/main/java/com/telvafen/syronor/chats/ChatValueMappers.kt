package com.telvafen.syronor.chats

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

/**
 * The chat view model's value mappings, one constant per use. DRAFT_TEXT: the draft (chat id, text)
 * to its text. IS_TYPING: the draft to whether the user types (text not blank). EDIT_ERROR,
 * FORWARD_ERROR, REACT_ERROR: a request's Result (edit or delete, forward, react) to its error,
 * empty when it succeeded.
 */
class ChatValueMappers private constructor(private val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        0 -> (value as Pair<*, *>).second.toString()
        1 -> (value as Pair<*, *>).second.toString().isNotBlank()
        else -> Optional.ofNullable((value as Result<*>).exceptionOrNull())
    }

    companion object {
        @JvmField
        val DRAFT_TEXT = ChatValueMappers(0)

        @JvmField
        val IS_TYPING = ChatValueMappers(1)

        @JvmField
        val EDIT_ERROR = ChatValueMappers(2)

        @JvmField
        val FORWARD_ERROR = ChatValueMappers(2)

        @JvmField
        val REACT_ERROR = ChatValueMappers(2)
    }
}
