package rxtasks

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * Two steps one after the other, picked by [kind]: 2 emits [source]'s values first and runs
 * [next] once it has completed; any other kind runs [next] first and then emits [source].
 */
class AndThenObservable(
    private val source: ObservableSource<*>,
    private val kind: Int,
    private val next: CompletableSource,
) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val values = Observable.wrap(source as ObservableSource<Any>)
        when (kind) {
            2 -> values.concatWith(Completable.wrap(next))
            else -> Completable.wrap(next).andThen(values)
        }.subscribe(observer)
    }
}
