package app.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/** Stream operators that the presenters call by name. */
object RxOperators {
    /**
     * Maps each item to a stream (Observable, Single, Maybe or Completable) and follows only the
     * latest one: a stream still running when the next item arrives is dropped (switchMap). The
     * mapper is a Kotlin function or an RxJava function.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun mapLatest(source: ObservableSource<*>, mapper: Any): Observable<Any> =
        Observable.wrap(source as ObservableSource<Any>).switchMap { item ->
            val result = when (mapper) {
                is io.reactivex.rxjava3.functions.Function<*, *> -> (mapper as io.reactivex.rxjava3.functions.Function<Any, Any?>).apply(item)
                is Function1<*, *> -> (mapper as (Any) -> Any?).invoke(item)
                else -> throw IllegalArgumentException("Not a mapper: $mapper")
            }
            when (result) {
                is ObservableSource<*> -> result as ObservableSource<Any>
                is SingleSource<*> -> Single.wrap(result as SingleSource<Any>).toObservable()
                is MaybeSource<*> -> Maybe.wrap(result as MaybeSource<Any>).toObservable()
                is CompletableSource -> Completable.wrap(result).toObservable<Any>()
                else -> throw IllegalArgumentException("Not a stream: $result")
            }
        }
}
