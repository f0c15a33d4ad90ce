package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Pairs the latest items of two sources whenever either emits (once both have emitted).
 */
object Combiner {
    @JvmStatic
    fun <A : Any, B : Any> combineLatest(a: ObservableSource<A>, b: ObservableSource<B>): Observable<Pair<A, B>> =
        CombineObservables.combine(a, b)
}
