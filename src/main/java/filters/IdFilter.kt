package filters

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import session.SessionInfo

/**
 * Finds the session with [id]. As a function it takes a list of sessions and gives the one with
 * that id (NoSuchElementException when none has it); as a predicate it tells one session apart.
 * [kind] names the call site (8: the transfer dialog).
 */
class IdFilter(@JvmField val id: String, @JvmField val kind: Int) : Function<Any, Any>, Predicate<Any> {
    override fun test(item: Any): Boolean = (item as? SessionInfo)?.id == id

    override fun apply(sessions: Any): Any =
        (sessions as Iterable<*>).firstOrNull { it != null && test(it) } ?: throw NoSuchElementException("no session $id")
}
