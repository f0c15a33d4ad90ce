package app.presence

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// The short names this package's code calls RxJava's methods by.

/** Emits [item] first, then the stream's values (startWithItem). */
internal fun <T : Any> Observable<T>.L(item: T): Observable<T> = startWithItem(item)

/** Follows the stream the mapper makes of the latest value, dropping the previous one (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Maps each value with [mapper] (map). */
internal fun <T : Any> Observable<T>.h(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) as Any }

/** Maps the single's value with [mapper] (map). */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.h(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper.apply(it) as Any }

/** An agent is logged in to the queue when its queue status is on. */
internal val com.telvafen.myphone.proto.QueueAgent.isLoggedIn: Boolean get() = queueStatus

/**
 * The agent's available flag as QueueStatMapper reads it: it becomes Agent.canManage,
 * which shows the agent's log-in/out chips, so it is the flag itself, not its negation.
 */
internal val com.telvafen.myphone.proto.QueueAgent.isBusy: Boolean get() = available

/** Delivers the values on the given scheduler (observeOn). */
internal fun <T : Any> Observable<T>.G(scheduler: io.reactivex.rxjava3.core.Scheduler): Observable<T> = observeOn(scheduler)
