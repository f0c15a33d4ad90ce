package app.callflow

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.observables.ConnectableObservable
import io.reactivex.rxjava3.subjects.Subject

// The short names this package's session and push code calls RxJava's methods by.

/** Adds a subscription to the container (CompositeDisposable.add). */
internal fun CompositeDisposable.a(disposable: Disposable): Boolean = add(disposable)

/** Disposes the held subscriptions and keeps the container usable (CompositeDisposable.clear). */
internal fun CompositeDisposable.c() = clear()

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** Subscribes with value, error and completion handlers (subscribe(onNext, onError, onComplete)). */
internal fun <T : Any> Observable<T>.N(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)

/** Maps each value (map), e.g. controller states to a flag. */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/** Follows the stream the mapper makes of the latest value (switchMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.P(mapper: Function<in T, *>): Observable<Any> =
    switchMap { mapper.apply(it) as ObservableSource<Any> }

/** Shares one upstream subscription once connected (publish). */
internal fun <T : Any> Observable<T>.I(): ConnectableObservable<T> = publish()

/** Passes only the values the predicate accepts (filter), as in the other packages' short names. */
internal fun <T : Any> Observable<T>.v(predicate: io.reactivex.rxjava3.functions.Predicate<in T>): Observable<T> =
    filter(predicate)

/** Delivers the values on the given scheduler (observeOn). */
internal fun <T : Any> Observable<T>.G(scheduler: io.reactivex.rxjava3.core.Scheduler): Observable<T> =
    observeOn(scheduler)

/** Fails with a TimeoutException when no value comes within the time (timeout), timed on the scheduler. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.p(
    timeout: Long,
    unit: java.util.concurrent.TimeUnit,
    scheduler: io.reactivex.rxjava3.core.Scheduler,
): io.reactivex.rxjava3.core.Single<T> = timeout(timeout, unit, scheduler)

/** Follows every stream the mapper makes of each value, all at once (flatMap), e.g. a retry timer per error. */
@Suppress("UNCHECKED_CAST")
internal fun io.reactivex.rxjava3.core.Flowable<*>.p(mapper: Function<in Any, *>): io.reactivex.rxjava3.core.Flowable<Any> =
    (this as io.reactivex.rxjava3.core.Flowable<Any>).flatMap { mapper.apply(it) as org.reactivestreams.Publisher<Any> }

/** Subscribes again after a failure once the handler's stream of the errors emits (retryWhen). */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.k(
    handler: Function<in io.reactivex.rxjava3.core.Flowable<Throwable>, *>,
): io.reactivex.rxjava3.core.Single<T> =
    retryWhen { errors -> handler.apply(errors) as org.reactivestreams.Publisher<*> }

/** Runs the Completable each value maps to, one after another in order (concatMapCompletable). */
internal fun <T : Any> Observable<T>.p(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Completable =
    concatMapCompletable { mapper.apply(it) as io.reactivex.rxjava3.core.CompletableSource }

/** Subscribes to the Completable with no handlers (subscribe()). */
internal fun io.reactivex.rxjava3.core.Completable.k(): Disposable = subscribe()
