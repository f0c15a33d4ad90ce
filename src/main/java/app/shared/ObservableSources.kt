/*
 * Pairs or triples up the latest values of two or three Observables, emitting whenever any source
 * emits once every source has emitted at least once.
 */
package app.shared

import io.reactivex.rxjava3.core.Observable

fun <T1 : Any, T2 : Any> combineLatest(
  source1: Observable<T1>,
  source2: Observable<T2>
): Observable<Pair<T1, T2>> {
  return Observable.combineLatest(source1, source2) { a, b -> Pair(a, b) }
}

fun <T1 : Any, T2 : Any, T3 : Any> combineLatest(
  source1: Observable<T1>,
  source2: Observable<T2>,
  source3: Observable<T3>
): Observable<Triple<T1, T2, T3>> {
  return Observable.combineLatest(source1, source2, source3) { a, b, c -> Triple(a, b, c) }
}
