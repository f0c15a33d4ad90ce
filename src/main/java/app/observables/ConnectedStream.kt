package app.observables

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observables.ConnectableObservable

/**
 * A shared stream that its owner starts itself: subscribers see what [source] gives, and
 * [connect] subscribes [source] upstream once (later calls keep the first connection).
 */
class ConnectedStream<T : Any>(private val source: ConnectableObservable<T>) : Observable<T>() {

    private var connection: Disposable? = null

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(observer)
    }

    @Synchronized
    fun connect(): Disposable = connection ?: source.connect().also { connection = it }
}
