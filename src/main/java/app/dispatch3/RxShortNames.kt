package app.dispatch3

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action

/*
 * RxJava operators under the short names the pipeline steps call them by: L is startWithItem()
 * (the chat typing stream starts with its event this way), Q is take() (the schedule screen takes
 * one update before it concatenates), and a Completable's f is doOnDispose() (the push service's
 * delayed stop logs "canceled" when it is disposed before it runs).
 */

internal fun <T : Any> Observable<T>.L(item: T): Observable<T> = startWithItem(item)

internal fun <T : Any> Observable<T>.Q(count: Long): Observable<T> = take(count)

internal fun Completable.f(onDispose: Action): Completable = doOnDispose(onDispose)

/**
 * A Flowable's p is concatMapCompletable() for a step function typed Any? to Any? (the push
 * service's per-group step hands each PUSH event to its handler, one at a time).
 */
@Suppress("UNCHECKED_CAST")
internal fun Flowable<*>.p(mapper: io.reactivex.rxjava3.functions.Function<Any, Any>): Completable =
    (this as Flowable<Any>).concatMapCompletable { item -> mapper.apply(item) as CompletableSource }

/** A Completable's h is onErrorComplete() (a failed PUSH event does not end its group). */
internal fun Completable.h(): Completable = onErrorComplete()

/** A Single's h is map() (the pipeline steps map a loaded value with a step function). */
internal fun <T : Any> Single<T>.h(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): Single<Any> =
    map { mapper.apply(it) as Any }

/** A Single's i is observeOn() (loaded values are delivered on the main thread). */
internal fun <T : Any> Single<T>.i(scheduler: io.reactivex.rxjava3.core.Scheduler): Single<T> = observeOn(scheduler)

/** Drops a value whose key equals the previous one's (distinctUntilChanged with a key selector). */
internal fun <T : Any> Observable<T>.t(keySelector: io.reactivex.rxjava3.functions.Function<in T, *>): Observable<T> =
    distinctUntilChanged { value: T -> keySelector.apply(value) }

/** Follows the stream the mapper makes of the latest value, dropping the previous one (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }

/** An Observable's C is map() (a step function typed loosely, as the pipeline steps pass them). */
internal fun <T : Any> Observable<T>.C(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) as Any }

/** The scheduler a notification attachment fetch runs its blocking steps on (I/O). */
internal val app.notifications.NotificationDataProviderImpl.scheduler: io.reactivex.rxjava3.core.Scheduler
    get() = schedulers.io()

/** The scheduler the profile's storage sizes are read on (I/O). */
internal val storage.ui.StorageRepository.scheduler: io.reactivex.rxjava3.core.Scheduler
    get() = schedulers.io()

/** A Completable's r is toSingleDefault() (arm 25 turns a finished refresh into TRUE). */
internal fun <T : Any> Completable.r(value: T): io.reactivex.rxjava3.core.Single<T> = toSingleDefault(value)

/** A Single's j is onErrorReturnItem() (arm 25 turns a failed refresh into FALSE). */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.j(value: T): io.reactivex.rxjava3.core.Single<T> = onErrorReturnItem(value)
