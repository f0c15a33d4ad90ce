package rxobservable

import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * One step on an Observable source, picked by [kind]: 2 hands its values on on the main thread,
 * where the screen reads them; any other kind passes the source on as it is.
 */
class ObservableOperator(private val source: ObservableSource<*>, private val kind: Int) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        val upstream = Observable.wrap(source as ObservableSource<Any>)
        when (kind) {
            2 -> upstream.observeOn(RxSchedulers.main)
            else -> upstream
        }.subscribe(observer)
    }
}
