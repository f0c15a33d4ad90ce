package com.telvafen.syronor.dialer

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.observables.ConnectableObservable

/*
 * RxJava operators under the short names the dialer's views call them by (the in-call button
 * panel, the conference picker): I is publish(), v is map(). The dialer presenter's: t is map(), P
 * is switchMap(), S is debounce(); M is subscribe() (the keypad view model keeps its streams running).
 */

internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

internal fun <T : Any, R : Any> Observable<T>.v(mapper: Function<in T, out R>): Observable<R> = map(mapper)

// v with a predicate is filter(), as in every other package's short names: the current
// generation's call-event and current-call filters (CallTimeoutSupplier, StartConferenceFragment).
// v with a mapper (map) is the older generation's letter, kept for InCallButtonsView
// (syronor14 bindings), whose transfer clicks are mapped to the transfer state.
internal fun <T : Any> Observable<T>.v(predicate: Predicate<in T>): Observable<T> = filter(predicate)

internal fun <T : Any, R : Any> Observable<T>.t(mapper: Function<in T, out R>): Observable<R> = map(mapper)

@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

internal fun <T : Any> Observable<T>.S(timeout: Long, scheduler: Scheduler): Observable<T> =
    debounce(timeout, TimeUnit.MILLISECONDS, scheduler)

internal fun Observable<*>.M(): Disposable = subscribe()

/** Adds a subscription to the container (CompositeDisposable.add), as in the call flow's short names. */
internal fun io.reactivex.rxjava3.disposables.CompositeDisposable.a(disposable: Disposable): Boolean = add(disposable)

/** Disposes the held subscriptions (CompositeDisposable.clear), as in the call flow's short names. */
internal fun io.reactivex.rxjava3.disposables.CompositeDisposable.c() = clear()

/** Fails with a TimeoutException when no value comes within the time (timeout), timed on the scheduler. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.p(timeout: Long, unit: TimeUnit, scheduler: Scheduler): io.reactivex.rxjava3.core.Single<T> =
    timeout(timeout, unit, scheduler)

/** Hands a value to the subject's subscribers (onNext), as in the other packages' short names. */
internal fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.l(value: T) = onNext(value)

/** A number as the dialer dials it: PhoneNumberSanitizer's cleaned form. */
internal fun String.sanitize(): String = PhoneNumberSanitizer.sanitize(this)

/** Runs the Completable each value maps to, a newer value cancelling the one before (switchMapCompletable). */
internal fun <T : Any> Observable<T>.p(mapper: Function<Any, Any>): io.reactivex.rxjava3.core.Completable =
    switchMapCompletable { mapper.apply(it) as io.reactivex.rxjava3.core.CompletableSource }

/** Subscribes with no handlers (subscribe()). */
internal fun io.reactivex.rxjava3.core.Completable.k(): Disposable = subscribe()

/** Observable.map, as the no-calls keypad's state step (DialerStateMapper) calls it. */
internal fun <T : Any> Observable<T>.h(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) as Any }

/** Maps each value (map), as the keypad's lookup stream calls it. */
internal fun Observable<*>.C(mapper: Function<Any, Any>): Observable<Any> = map { mapper.apply(it!!) }

/** Runs the handler on a failure, passing the failure on (doOnError). */
internal fun <T : Any> Observable<T>.u(onError: io.reactivex.rxjava3.functions.Consumer<in Throwable>): Observable<T> =
    doOnError(onError)

/** Ends with the given value instead of failing (onErrorReturnItem). */
internal fun Observable<Any>.H(item: Any): Observable<Any> = onErrorReturnItem(item)

/** Pushes a request into a subject (onNext), as the keypad's hold request is sent. */
internal fun <T : Any> io.reactivex.rxjava3.subjects.Subject<T>.emit(value: T) = onNext(value)

/** Maps the Single's value (map), as the audio-route step (DialerTransforms kind 2) calls it. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.h(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper.apply(it) as Any }
