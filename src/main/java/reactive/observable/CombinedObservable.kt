package reactive.observable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * The latest values of several streams combined into one whenever any of them emits: the
 * combiner (an io.reactivex.rxjava3.functions.Function, e.g. a reactive.functions.Mapper) is
 * called with an array of the latest value of each source.
 */
class CombinedObservable(
    @JvmField val sources: Array<out ObservableSource<*>>,
    @JvmField val combiner: Any
) : Observable<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val function = combiner as Function<Any, Any>
        Observable.combineLatestArray(
            sources as Array<ObservableSource<out Any>>,
            Function<Array<Any>, Any> { values -> function.apply(values) }
        ).subscribe(observer)
    }
}
