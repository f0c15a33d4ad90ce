package app.rx.streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * [source] with a look at each of its signals on the way (RxJava's doOnEach): [onNext] sees each
 * item, [onError] the error and [onComplete] the completion, before the subscriber gets them.
 */
class PeekedStream<T : Any>(
    source: ObservableSource<T>,
    onNext: Consumer<in T>,
    onError: Consumer<in Throwable>,
    onComplete: Action,
) : Observable<T>() {
    private val stream: Observable<T> = Observable.wrap(source)
        .doOnNext(onNext)
        .doOnError(onError)
        .doOnComplete(onComplete)

    override fun subscribeActual(observer: Observer<in T>) {
        stream.subscribe(observer)
    }
}
