package streamutil

import app.dispatch4.Quintuple
import io.reactivex.rxjava3.core.Observable

/** Combines five streams into the latest value of each, as one Quintuple per change. */
object StreamCombiner {
    @JvmStatic
    fun <A : Any, B : Any, C : Any, D : Any, E : Any> combine(
        first: Observable<A>,
        second: Observable<B>,
        third: Observable<C>,
        fourth: Observable<D>,
        fifth: Observable<E>
    ): Observable<Quintuple<A, B, C, D, E>> =
        Observable.combineLatest(first, second, third, fourth, fifth) { a, b, c, d, e -> Quintuple(a, b, c, d, e) }
}
