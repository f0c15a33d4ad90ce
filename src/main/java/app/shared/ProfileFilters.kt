package app.shared

import com.telvafen.syronor.ProfileRegistry
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.SingleSource

/** Filters that tie an answer to the profile that was active when it was asked for. */
object ProfileFilters {
    /**
     * The value of [source], or nothing when the active profile changes before it arrives (an
     * answer given for one account is not applied to another).
     */
    @JvmStatic
    fun <T : Any> whileProfileActive(source: SingleSource<T>, registry: ProfileRegistry): Maybe<T> =
        Maybe.fromSingle(source).takeUntil(registry.profileStream.skip(1).firstElement())
}
