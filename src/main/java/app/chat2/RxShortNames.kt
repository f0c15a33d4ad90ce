package app.chat2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.Subject
import java.util.concurrent.TimeUnit

// The short names this package's chat code calls RxJava's methods by.

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** Keeps the values the predicate accepts (filter), e.g. call activity of one chat. */
internal fun <T : Any> Observable<T>.v(predicate: Predicate<in T>): Observable<T> = filter(predicate)

/** Maps each value (map). */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/** Starts the stream with the given value (startWithItem), e.g. a typing event before its timeout. */
internal fun <T : Any> Observable<T>.L(item: T): Observable<T> = startWithItem(item)

/** Runs the single each value is mapped to, one after another (concatMapSingle). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.r(mapper: Function<in T, *>): Observable<Any> =
    concatMapSingle { mapper.apply(it) as SingleSource<Any> }

/** Emits the items of the list each value is mapped to (flatMapIterable), e.g. a page's receptions. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.w(mapper: Function<in T, *>): Observable<Any> =
    flatMapIterable { mapper.apply(it) as Iterable<Any> }

/** Shifts each value later by the given milliseconds (delay), e.g. a typing event's expiry. */
internal fun <T : Any> Observable<T>.s(delayMs: Long): Observable<T> = delay(delayMs, TimeUnit.MILLISECONDS)

/** Folds the values into an accumulated state from a seed (scan). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any, R : Any> Observable<T>.J(seed: R, accumulator: BiFunction<*, *, *>): Observable<R> =
    scan(seed, accumulator as BiFunction<R, in T, R>)

/** Combines each value with the latest value of [other] (withLatestFrom). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any, U : Any> Observable<T>.W(other: ObservableSource<U>, combiner: BiFunction<*, *, *>): Observable<Any> =
    withLatestFrom(other, combiner as BiFunction<in T, in U, Any>)

/** Maps the single's value (map), e.g. a server reply unwrapped. */
internal fun <T : Any> Single<T>.h(mapper: Function<in T, *>): Single<Any> = map { mapper.apply(it) }

/** Emits the given value once the completable completes (toSingleDefault). */
internal fun <T : Any> Completable.r(value: T): Single<T> = toSingleDefault(value)

/** Follows the stream the mapper makes of the latest value (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Runs the action once the completable completes (doOnComplete). */
internal fun Completable.f(action: io.reactivex.rxjava3.functions.Action): Completable = doOnComplete(action)

/** Sees the completable's error on its way (doOnError). */
internal fun Completable.g(consumer: io.reactivex.rxjava3.functions.Consumer<in Throwable>): Completable = doOnError(consumer)

/** The stream made shareable: one upstream subscription once connected (publish). */
internal fun <T : Any> Observable<T>.I(): io.reactivex.rxjava3.observables.ConnectableObservable<T> = publish()
