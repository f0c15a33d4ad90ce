package observables

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/**
 * Work that only signals its end (a completable, or a stream whose values don't matter), turned
 * into a Single of a value known beforehand once the work is done.
 */
class CompletionResult(val work: Any) {

    fun <T : Any> withValue(value: T): Single<T> = completion().toSingleDefault(value)

    @Suppress("UNCHECKED_CAST")
    private fun completion(): Completable = when (work) {
        is CompletableSource -> Completable.wrap(work)
        else -> Observable.wrap(work as ObservableSource<Any>).ignoreElements()
    }
}
