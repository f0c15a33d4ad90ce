package helpers

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** Any RxJava source as an Observable, as the schedule steps hand their results on. */
object RxConversions {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun toObservable(source: Any): Observable<Any> = when (source) {
        is Observable<*> -> source as Observable<Any>
        is Single<*> -> (source as Single<Any>).toObservable()
        is Maybe<*> -> (source as Maybe<Any>).toObservable()
        is Completable -> source.toObservable()
        else -> Observable.just(source)
    }
}
