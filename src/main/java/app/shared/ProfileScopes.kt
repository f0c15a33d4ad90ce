package app.shared

import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.SingleSource

/** The contact list's name for tying a dialog's answer to the profile it was asked under. */
object ProfileScopes {
    /** The answer of [source], or nothing when the active profile changes first (ProfileFilters). */
    @JvmStatic
    fun <T : Any> withProfile(source: SingleSource<T>, registry: ProfileRegistry): Maybe<T> =
        ProfileFilters.whileProfileActive(source, registry)
}
