package rxfuse

import io.reactivex.rxjava3.core.Observable

/**
 * Stand-in for RxJava's internal fuseable marker (io.reactivex.rxjava3.internal.fuseable
 * .FuseToObservable) under the short name the QR scanner checks: a source that has its own
 * observable form.
 */
interface ConvertibleToObservable {
    fun toObservable(): Observable<*>
}
