package app.util

import app.dispatch4.Quintuple
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function5

/** Combines the latest items of several streams into one tuple (RxKotlin's Observables.combineLatest). */
object k_2 {
    /** The latest of five streams as a [Quintuple]; nothing is emitted until each has an item. */
    @JvmStatic
    fun d(
        source1: ObservableSource<*>,
        source2: ObservableSource<*>,
        source3: ObservableSource<*>,
        source4: ObservableSource<*>,
        source5: ObservableSource<*>
    ): Observable<Quintuple<Any, Any, Any, Any, Any>> = Observable.combineLatest(
        source1, source2, source3, source4, source5,
        Function5<Any, Any, Any, Any, Any, Quintuple<Any, Any, Any, Any, Any>> { t1, t2, t3, t4, t5 -> Quintuple(t1, t2, t3, t4, t5) }
    )
}
