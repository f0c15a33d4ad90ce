package app.shared

import app.desktop.Profile
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/** The chat screen's view of the active profile stream. */
object ProfilePresence {
    /**
     * Whether an active profile stands in [profiles] (an Optional of one, a list of profiles, or
     * one profile): the send and attach buttons act only while one does.
     */
    @JvmStatic
    fun hasActiveProfile(profiles: Observable<*>): Observable<Boolean> = profiles.map { value ->
        when (value) {
            is Optional<*> -> value.isPresent
            is Collection<*> -> value.any { it is Profile && it.isActive }
            is Profile -> value.isActive
            else -> value == true
        }
    }.distinctUntilChanged()
}
