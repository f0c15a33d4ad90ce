package observable

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * The first value of a stream as a Maybe (firstElement), e.g. the current system parameters
 * before an upload; empty when the stream completes without one.
 */
class ObservableAdapter(private val source: ObservableSource<*>) : Maybe<Any>() {

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: MaybeObserver<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).firstElement().subscribe(observer)
    }
}
