package app.rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/**
 * A stream built up step by step: each [chain] maps every value through one more function, as a
 * screen's state pipeline reads (state, then a flag from it, then the list it picks).
 */
class SourceObservable(private val source: ObservableSource<*>) : Observable<Any>() {

    /** This stream with every value mapped through [step]. */
    @Suppress("UNCHECKED_CAST")
    fun chain(step: Function<*, *>): SourceObservable =
        SourceObservable(wrap(this).map(step as Function<Any, Any>))

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        (source as ObservableSource<Any>).subscribe(observer)
    }
}
