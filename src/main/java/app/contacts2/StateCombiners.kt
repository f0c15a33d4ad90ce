package app.contacts2

import io.reactivex.rxjava3.functions.BiFunction

/** How the contact list presenter joins two states into one. */
object StateCombiners {
    /** The registration status and the contacts state, in that order, as one ContactsState. */
    @JvmField
    val ACTIONS: BiFunction<Any, Any, ContactsState> = BiFunction { status, state -> ContactsState(status, state) }
}
