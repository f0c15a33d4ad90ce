package app.rx.streams

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * The first item [source] emits, then done (RxJava's firstElement); nothing when [source]
 * completes without an item. A step chained on it runs once, on the value current at that time.
 */
class EmissionSource<T : Any>(source: ObservableSource<T>) : Maybe<T>() {
    private val first: Maybe<T> = Observable.wrap(source).firstElement()

    override fun subscribeActual(observer: MaybeObserver<in T>) {
        first.subscribe(observer)
    }
}
