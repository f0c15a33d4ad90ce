package app.chat2

import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/** The chat screen's filters on dialog answers, picked by [kind]. */
class ChatFilters(private val kind: Int) : Predicate<Any> {
    override fun test(value: Any): Boolean =
        when (kind) {
            // A confirmation dialog answered yes.
            0 -> value as Boolean
            // A choice was made in a picker: neither an empty Optional nor a cancel (false).
            else -> !(value is Optional<*> && !value.isPresent) && value != false
        }

    companion object {
        @JvmField val CONFIRMED = ChatFilters(0)
        @JvmField val PICKED = ChatFilters(1)
    }
}
