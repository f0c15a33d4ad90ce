package app.observables

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Function

/**
 * The first value of [source] as a Single (an error when the source ends without one).
 */
class FirstValue(private val source: ObservableSource<*>) : Single<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in Any>) {
        (source as ObservableSource<Any>).let { wrap(it) }.firstOrError().subscribe(observer)
    }

    /** The first value passed through [mapper]. */
    @Suppress("UNCHECKED_CAST")
    fun then(mapper: Function<in Any, *>): Single<Any> = map(mapper as Function<in Any, Any>)

    private companion object {
        fun wrap(source: ObservableSource<Any>) = io.reactivex.rxjava3.core.Observable.wrap(source)
    }
}
