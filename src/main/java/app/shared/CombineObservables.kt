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

/**
 * The combining operators under the names callers use: combine and its pair and triple forms emit
 * the latest item of each source whenever any of them emits (once all have emitted); withLatest
 * pairs each item of the first source with the latest of the second.
 */
object CombineObservables {
  @JvmStatic
  fun <A : Any, B : Any> combine(a: ObservableSource<A>, b: ObservableSource<B>): Observable<Pair<A, B>> =
    Observable.combineLatest(a, b) { x, y -> Pair(x, y) }

  @JvmStatic
  fun <A : Any, B : Any, C : Any> combine(
    a: ObservableSource<A>,
    b: ObservableSource<B>,
    c: ObservableSource<C>
  ): Observable<Triple<A, B, C>> = Observable.combineLatest(a, b, c) { x, y, z -> Triple(x, y, z) }

  @JvmStatic
  fun <A : Any, B : Any> combinePair(a: ObservableSource<A>, b: ObservableSource<B>): Observable<Pair<A, B>> =
    combine(a, b)

  @JvmStatic
  fun <A : Any, B : Any, C : Any> combineTriple(
    a: ObservableSource<A>,
    b: ObservableSource<B>,
    c: ObservableSource<C>
  ): Observable<Triple<A, B, C>> = combine(a, b, c)

  @JvmStatic
  fun <A : Any, B : Any> withLatest(source: Observable<A>, other: ObservableSource<B>): Observable<Pair<A, B>> =
    source.withLatestFrom(other)
}
