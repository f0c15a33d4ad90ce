package app.contactdata

import io.reactivex.rxjava3.core.Single
import java.util.Optional

/** A value loaded once through [loader] and kept in [cached] (empty until the first load). */
class CachedValueSource(@JvmField val loader: Loader) {

    /** Loads the value stored under a key. */
    fun interface Loader {
        fun load(key: String): Single<*>
    }

    @Volatile
    @JvmField
    var cached: Optional<Any> = Optional.empty()
}
