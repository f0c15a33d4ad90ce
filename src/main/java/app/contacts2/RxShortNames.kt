package app.contacts2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.Subject

// The short names this package's code calls RxJava's methods by.

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** Maps each value (map). */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/**
 * Pushes a value to the subject's observers, as the contacts adapter reports its action buttons
 * (onNext; RxJava's own publish() takes a selector instead).
 */
internal fun <T : Any> Subject<T>.publish(value: T) = onNext(value)

/** Keeps the values the predicate accepts (filter). */
internal fun <T : Any> Observable<T>.v(predicate: io.reactivex.rxjava3.functions.Predicate<in T>): Observable<T> = filter(predicate)

/** Drops a value whose key equals the previous value's key (distinctUntilChanged by key). */
internal fun <T : Any> Observable<T>.t(keySelector: Function<in T, *>): Observable<T> =
    distinctUntilChanged { value: T -> keySelector.apply(value) }

/** Merges the stream each value is mapped to (flatMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.w(mapper: Function<in T, *>): Observable<Any> =
    flatMap { mapper.apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }

/** Folds the values into the seed, emitting each step (scan). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any, R : Any> Observable<T>.J(seed: R, accumulator: io.reactivex.rxjava3.functions.BiFunction<*, *, *>): Observable<R> =
    scan(seed, accumulator as io.reactivex.rxjava3.functions.BiFunction<R, in T, R>)
