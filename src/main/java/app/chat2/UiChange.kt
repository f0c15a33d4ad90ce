package app.chat2

import io.reactivex.rxjava3.functions.Function

/**
 * A change of a chat's message list as the screen applies it ([keepPosition]: the list stays where
 * the user scrolled it, otherwise it follows the newest message). It travels with the rows built
 * for it ([MessageRows]).
 */
open class UiChange(@JvmField val keepPosition: Boolean = false)

/** The rows built for a chat's messages, with the change they come from. */
data class MessageRows(val rows: List<Any?>, val change: UiChange)

/** Joins the built rows with their [uiChange] (kind 1, the chat row step of TaskSupplier). */
class UiChangeMapper(@JvmField val uiChange: UiChange, @JvmField val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any = when (kind) {
        1 -> MessageRows(value as List<Any?>, uiChange)
        else -> throw IllegalArgumentException("unknown kind $kind")
    }
}
