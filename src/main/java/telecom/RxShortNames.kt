package telecom

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/*
 * RxJava operators under the short names the telecom callbacks call them by, as in the other
 * packages' short names: C is map() (a conference update and dialer event pair mapped by
 * DialerMapper), v is filter() (the conferences matching a schedule) and L is startWithItem().
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.v(predicate: Predicate<in T>): Observable<T> = filter(predicate)

internal fun <T : Any> Observable<T>.L(item: T): Observable<T> = startWithItem(item)

/** Sends [request] over the server connection (runRequest), as the call report of CompositeCallback 23 does. */
internal fun app.session.MyPhoneConnection.send(request: com.google.protobuf.MessageLite): io.reactivex.rxjava3.core.Single<com.google.protobuf.MessageLite> =
    runRequest(request)
