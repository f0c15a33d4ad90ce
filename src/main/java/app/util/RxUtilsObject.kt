package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/** Rx helpers that callers reach as members of RxUtils. */
object RxUtils {
    /** Any observable source as an [Observable]; one that already is one is returned as it is. */
    @JvmStatic
    fun <T : Any> toObservable(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)
}
