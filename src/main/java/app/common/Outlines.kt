package app.common

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Small joins of reactive steps. */
object Outlines {
    /** Runs [before] first, then [then]; a failure of [before] fails the whole. */
    @JvmStatic
    fun <T : Any> chain(before: CompletableSource, then: SingleSource<T>): Single<T> =
        Completable.wrap(before).andThen(then)
}
