package app.blf

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// The short names this package's code calls RxJava's methods by.

/** Follows the stream the mapper makes of the latest value, dropping the previous one (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Shares one subscription to the source among all subscribers once connected (publish). */
internal fun <T : Any> Observable<T>.I(): io.reactivex.rxjava3.observables.ConnectableObservable<T> = publish()

/** Delivers the values on the given scheduler (observeOn). */
internal fun <T : Any> Observable<T>.G(scheduler: io.reactivex.rxjava3.core.Scheduler): Observable<T> = observeOn(scheduler)

/** Maps each value with the given mapper (map). */
internal fun <T : Any> Observable<T>.C(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) as Any }
