package app.agentlist

import app.chats.data.MyPhoneState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable

/*
 * RxJava operators under the short names the queue service calls them by: P is switchMap() onto
 * the queue list a state gives (QueueSearchFunctions.STATE_QUEUES), I is publish().
 */

@Suppress("UNCHECKED_CAST")
internal fun Observable<MyPhoneState>.P(mapper: Function<Any, Any>): Observable<List<QueueItem>> =
    switchMap { state -> mapper.apply(state) as ObservableSource<List<QueueItem>> }

internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

/* The agent list's streams: C is map() (controller events to the system parameters), t(scheduler)
 * is observeOn() (the combined agent inputs are observed on the shared scheduler). */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

internal fun <T : Any> Observable<T>.t(scheduler: io.reactivex.rxjava3.core.Scheduler): Observable<T> =
    observeOn(scheduler)
