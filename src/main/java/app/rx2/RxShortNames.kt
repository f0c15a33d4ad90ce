package app.rx2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.TimeUnit

// The short names this package's code calls RxJava's methods by.

/** Follows the stream the mapper makes of the latest value, dropping the previous one (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Lets only the last value of a burst through, once timeout ms pass without another (debounce). */
internal fun <T : Any> Observable<T>.S(timeout: Long, scheduler: Scheduler): Observable<T> =
    debounce(timeout, TimeUnit.MILLISECONDS, scheduler)

/** Drops a value whose key equals the previous one's (distinctUntilChanged with a key selector). */
internal fun <T : Any> Observable<T>.t(keySelector: Function<in T, *>): Observable<T> =
    distinctUntilChanged { value: T -> keySelector.apply(value) }

/** Delivers the values on the given scheduler (observeOn). */
internal fun <T : Any> Observable<T>.G(scheduler: Scheduler): Observable<T> = observeOn(scheduler)

/** Each value through the mapper (map). */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/** Delivers the value on the given scheduler (observeOn), so the next step runs there. */
internal fun <T : Any> Single<T>.moveTo(scheduler: Scheduler): Single<T> = observeOn(scheduler)

/** The value through the mapper (map). */
internal fun <T : Any> Single<T>.mapValue(mapper: Function<in T, *>): Single<Any> =
    map { mapper.apply(it) }

/** The I/O scheduler, asked of SchedulerProvider itself rather than of an injected instance. */
internal fun com.telvafen.syronor.SchedulerProvider.Companion.io(): Scheduler =
    io.reactivex.rxjava3.schedulers.Schedulers.io()

/** The computation scheduler, asked of SchedulerProvider itself. */
internal fun com.telvafen.syronor.SchedulerProvider.Companion.computation(): Scheduler =
    io.reactivex.rxjava3.schedulers.Schedulers.computation()

/** A screen's logger read as log(), the form this package's arms call it in. */
internal operator fun com.telvafen.syronor.Logger.invoke(): com.telvafen.syronor.Logger = this

/** A profile's name (the profile name, else the account's display name), read as name(). */
internal fun app.desktop.Profile.name(): String = profileName

/** A profile's key, read as key(). */
internal fun app.desktop.Profile.key(): String = key

/** Runs the completable the mapper makes of the value once it comes (flatMapCompletable). */
internal fun <T : Any> Single<T>.continueWith(mapper: Function<in T, out io.reactivex.rxjava3.core.CompletableSource>): io.reactivex.rxjava3.core.Completable =
    flatMapCompletable(mapper)
