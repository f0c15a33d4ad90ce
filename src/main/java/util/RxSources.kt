/*
 * Brings any RxJava or Reactive Streams source, or a plain value, to one Observable type, so
 * callers can chain them alike.
 */
package util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import org.reactivestreams.Publisher

/** Reads any reactive source (or a plain value) as an Observable of its values. */
object RxSources {

    /**
     * Branch order matters: Observable and Flowable implement the ObservableSource and Publisher
     * interfaces, so they are matched first and converted directly; a Completable gives no values,
     * only its end.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun observe(source: Any?): Observable<Any> = when (source) {
        is Observable<*> -> source as Observable<Any>
        is Single<*> -> (source as Single<Any>).toObservable()
        is Maybe<*> -> (source as Maybe<Any>).toObservable()
        is Completable -> source.toObservable()
        is Flowable<*> -> (source as Flowable<Any>).toObservable()
        is ObservableSource<*> -> Observable.wrap(source as ObservableSource<Any>)
        is Publisher<*> -> Observable.fromPublisher(source as Publisher<Any>)
        // Null gives a stream that completes at once with no value; any other object is emitted
        // once, then the stream completes.
        null -> Observable.empty()
        else -> Observable.just(source)
    }
}
