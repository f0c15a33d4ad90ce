package reactive

import io.reactivex.rxjava3.core.Single

/** Ready results for lookups answered from a cache. */
object ResultSources {

    /** A single that gives the cached value at once. */
    @JvmStatic
    fun <T : Any> of(value: T): Single<T> = Single.just(value)
}
