package app.tasks

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.subjects.Subject

/*
 * RxJava operators under the short names the task providers call them by: C is map() (a list's
 * emptiness mapped to a flag, a combined pair mapped to the call pipeline) and I is publish()
 * (followed by refCount()); a subject's l is its onNext().
 */

internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/**
 * flatMap() with one of the merged step functions (Functions over Any), whose type arguments do not
 * follow the stream's: each item is mapped to the stream the step returns.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.flatMap(mapper: io.reactivex.rxjava3.functions.Function<Any, Any>): Observable<Any> =
    (this as Observable<Any>).flatMap { mapper.apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }

/** The forwarding screen's external number field (TextChangeWatcher kind 1) sets the state's number. */
internal fun com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState.setExternalNumber(number: String?) {
    externalNumber = number
}
