@file:JvmName("ObservableCombineKt")

package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** The latest items of this stream and [other] as a pair, whenever either emits (once both have). */
fun <A : Any, B : Any> Observable<A>.combine(other: ObservableSource<B>): Observable<Pair<A, B>> =
    CombineObservables.combine(this, other)

/** The same pairing on an RxJava 2 stream, for the presenters still written against it. */
fun <A : Any, B : Any> io.reactivex.Observable<A>.combine(other: io.reactivex.ObservableSource<B>): io.reactivex.Observable<Pair<A, B>> =
    io.reactivex.Observable.combineLatest(this, other, io.reactivex.functions.BiFunction<A, B, Pair<A, B>> { a, b -> Pair(a, b) })
