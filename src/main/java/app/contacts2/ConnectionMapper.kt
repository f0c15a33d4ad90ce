package app.contacts2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the contact list's inputs for one server connection, picked by [kind]: 1 turns a pair of
 * the phone system's settings and whether the keypad is in a call into the list's status, the
 * triple (connection, settings, in call) (MultiHandler, arm 14). [owner] is the list's presenter.
 */
class ConnectionMapper(val connection: Any?, val kind: Int, val owner: Any?) : Function<Any, Observable<Any>> {

    override fun apply(input: Any): Observable<Any> = when (kind) {
        1 -> {
            val (settings, inCall) = input as Pair<*, *>
            Observable.just(Triple(connection, settings, inCall))
        }
        else -> throw IllegalStateException("Unknown connection mapper kind $kind")
    }
}
