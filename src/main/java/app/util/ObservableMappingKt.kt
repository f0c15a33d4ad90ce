@file:JvmName("ObservableMappingKt")

package app.util

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** Maps each item in order; an item the mapper gives null for is dropped. */
fun <T : Any, R : Any> Observable<T>.mapWith(mapper: (T) -> R?): Observable<R> =
    concatMapMaybe { item -> mapper(item)?.let { Maybe.just(it) } ?: Maybe.empty() }

/** The latest items of this stream and [other] as a pair, whenever either emits (once both have). */
fun <A : Any, B : Any> Observable<A>.combineWith(other: ObservableSource<B>): Observable<Pair<A, B>> =
    Observable.combineLatest(this, other) { a, b -> Pair(a, b) }

/** The latest items of this stream and three others as a list of four, whenever any emits (once all have). */
fun <A : Any, B : Any, C : Any, D : Any> Observable<A>.combineWith(
    b: ObservableSource<B>, c: ObservableSource<C>, d: ObservableSource<D>
): Observable<List<Any>> = Observable.combineLatest(this, b, c, d) { a, b2, c2, d2 -> listOf(a, b2, c2, d2) }
