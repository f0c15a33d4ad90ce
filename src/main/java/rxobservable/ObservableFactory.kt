package rxobservable

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import java.util.concurrent.Callable

/**
 * An Observable made from [factory] at each subscription, picked by [kind]: 2 follows the
 * ObservableSource the factory gives (defer); any other kind emits the factory's value.
 */
class ObservableFactory(private val kind: Int, private val factory: Callable<*>) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        when (kind) {
            2 -> Observable.defer { factory.call() as ObservableSource<Any> }
            else -> Observable.fromCallable { factory.call() as Any }
        }.subscribe(observer)
    }
}
