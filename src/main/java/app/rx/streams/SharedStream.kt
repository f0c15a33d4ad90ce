package app.rx.streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * A stream that one object hands out to several readers: [source] is already shared (share() or
 * publish().refCount()), and every subscriber is passed to it, so they all see one upstream
 * subscription.
 */
class SharedStream<T : Any>(private val source: ObservableSource<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }
}
