@file:JvmName("ObservableCombineKt")

package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** The latest items of this stream and [other] as a pair, whenever either emits (once both have). */
fun <A : Any, B : Any> Observable<A>.combine(other: ObservableSource<B>): Observable<Pair<A, B>> =
    CombineObservables.combine(this, other)
