package app.profiles

import app.callflow.ConnectTask
import app.callflow.SessionRefCounter
import app.desktop.Profile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier

/**
 * The work of a change of the active profile (the session ref counter's profile step, [kind] 4):
 * without a new profile the controller logs out; a new profile, other than the old one, gets a
 * fresh connection; the same profile again needs nothing.
 */
class MainFwProfileLoader(
    val manager: SessionRefCounter,
    val oldProfile: Profile?,
    val newProfile: Profile?,
    val kind: Int,
) : Supplier<Any> {
    override fun get(): Any {
        val profile = newProfile
        return when {
            profile == null -> Completable.fromAction { manager.controller.logout() }
            profile == oldProfile -> Completable.complete()
            else -> Completable.fromAction(ConnectTask(manager, profile, 0))
        }
    }
}
