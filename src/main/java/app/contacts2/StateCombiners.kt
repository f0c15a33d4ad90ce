package app.contacts2

import io.reactivex.rxjava3.functions.BiFunction

/** How the contact list presenter joins two states into one. */
object StateCombiners {
    /** The registration status and the contacts state, as a pair in that order. */
    @JvmField
    val ACTIONS: BiFunction<Any, Any, Pair<Any, Any>> = BiFunction { status, state -> Pair(status, state) }
}
