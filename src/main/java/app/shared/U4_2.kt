package app.shared

import io.reactivex.rxjava3.core.Observable

/** Pairs each item of a stream with the latest items of others (clicks with the state they act on). */
object U4_2 {
    /** Each item of [source] with the latest of [other]; items before [other] has one are dropped. */
    @JvmStatic
    fun <A : Any, B : Any> b(source: Observable<A>, other: Observable<B>): Observable<Pair<A, B>> =
        source.withLatestFrom(other) { a, b -> Pair(a, b) }

    /** As [b] with two other streams, giving triples. */
    @JvmStatic
    fun <A : Any, B : Any, C : Any> a(
        source: Observable<A>,
        first: Observable<B>,
        second: Observable<C>
    ): Observable<Triple<A, B, C>> =
        source.withLatestFrom(first, second) { a, b, c -> Triple(a, b, c) }
}
