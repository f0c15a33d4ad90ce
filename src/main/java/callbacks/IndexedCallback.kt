package callbacks

import com.telvafen.syronor.contacts.ContactList
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a position picked in a list of choices to the choice, by [kind]. Kind 7: the position of
 * the contact list's filter spinner to that filter (the first filter when the position is out of
 * range).
 */
class IndexedCallback(private val kind: Int, private val target: Any) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (kind) {
            7 -> (target as ContactList).filterAt((value as Number).toInt())
            else -> throw IllegalStateException("Unknown callback kind $kind")
        }
    }
}
