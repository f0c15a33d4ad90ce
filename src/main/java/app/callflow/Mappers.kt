package app.callflow

import app.chats.data.MyPhoneState
import app.desktop.Profile
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/** The steps CallStateHolder reads the controller's states through. */
object Mappers {
    /** Keeps the states of an active profile (a suspended or switched-off one has no calls). */
    @JvmField
    val stateSelector: Predicate<MyPhoneState> = Predicate { (it.profile as? Profile)?.isActive == true }

    /** A state's local connections (the own extension's calls on the server), as it last listed them. */
    @JvmField
    val stateMapper: Function<MyPhoneState, Any> = Function { it.myInfo.connections.itemsList }

    /** Whether a state is that of an active profile, as a flag that follows the controller's states. */
    @JvmField
    val booleanMapper: Function<MyPhoneState, Any> = Function { stateSelector.test(it) }
}
