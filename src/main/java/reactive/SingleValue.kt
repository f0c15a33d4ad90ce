package reactive

import io.reactivex.rxjava3.core.Single

/** Makes the one-value stream the reactive code starts a background step from. */
object SingleValue {
    @JvmStatic
    fun <T : Any> of(value: T): Single<T> = Single.just(value)
}
