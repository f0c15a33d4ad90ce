package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Only this observable triggers output. Its items are dropped until o1 and o2 have both emitted.
 */
fun <T : Any, T1 : Any, T2 : Any> Observable<T>.withLatestFrom(
  o1: Observable<T1>,
  o2: Observable<T2>
): Observable<Triple<T, T1, T2>> {
  return withLatestFrom(o1, o2) { t, t1, t2 -> Triple(t, t1, t2) }
}

fun <T : Any, U : Any> Observable<T>.withLatestFrom(
  other: ObservableSource<U>
): Observable<Pair<T, U>> {
  return withLatestFrom(other) { t, u -> Pair(t, u) }
}
