@file:JvmName("CombineWithLatestKt")

package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Each item of this stream paired with the latest item of [other]; items that come before [other]
 * has emitted are dropped (unlike [combine], only this stream's items make a pair).
 */
fun <A : Any, B : Any> Observable<A>.combineWithLatest(other: ObservableSource<B>): Observable<Pair<A, B>> =
    withLatestFrom(other, BiFunction { item: A, latest: B -> Pair(item, latest) })
