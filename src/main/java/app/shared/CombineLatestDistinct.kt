package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * The latest values of both sources as a pair, once each has given one, and again whenever the
 * pair changes (an emission that repeats the pair is dropped).
 */
fun <A : Any, B : Any> combineLatestDistinct(first: ObservableSource<A>, second: ObservableSource<B>): Observable<Pair<A, B>> =
    Observable.combineLatest(first, second) { a, b -> Pair(a, b) }.distinctUntilChanged()
