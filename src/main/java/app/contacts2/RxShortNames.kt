package app.contacts2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.Subject

// The short names this package's code calls RxJava's methods by.

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** Maps each value (map). */
internal fun <T : Any> Observable<T>.C(mapper: Function<in T, *>): Observable<Any> =
    map { mapper.apply(it) }

/**
 * Pushes a value to the subject's observers, as the contacts adapter reports its action buttons
 * (onNext; RxJava's own publish() takes a selector instead).
 */
internal fun <T : Any> Subject<T>.publish(value: T) = onNext(value)

/** Keeps the values the predicate accepts (filter). */
internal fun <T : Any> Observable<T>.v(predicate: io.reactivex.rxjava3.functions.Predicate<in T>): Observable<T> = filter(predicate)

/** Drops a value whose key equals the previous value's key (distinctUntilChanged by key). */
internal fun <T : Any> Observable<T>.t(keySelector: Function<in T, *>): app.remote.ChatRemote<T> =
    app.remote.ChatRemote(this, keySelector)

/** Merges the stream each value is mapped to (flatMap). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Observable<T>.w(mapper: Function<in T, *>): Observable<Any> =
    flatMap { mapper.apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }

/** Folds the values into the seed, emitting each step (scan). */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any, R : Any> Observable<T>.J(seed: R, accumulator: io.reactivex.rxjava3.functions.BiFunction<*, *, *>): Observable<R> =
    scan(seed, accumulator as io.reactivex.rxjava3.functions.BiFunction<R, in T, R>)

/**
 * Runs [work] for the latest value only, off the main thread: a newer value drops the result of
 * the one still running (switchMap over a callable on the io scheduler). The work gives a Single
 * (the contact list's delete request, ContactActions 11), which runs when it is subscribed here.
 */
fun <T : Any> Observable<T>.flatMapLatest(work: (Any?) -> Any?): Observable<Any> =
    switchMap { value ->
        Observable.fromCallable { work(value) ?: Unit }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .flatMapSingle { it as io.reactivex.rxjava3.core.Single<Any> }
    }

/** Each value that differs from the one before, delivered on [scheduler] (a ChatRemote; its short name t). */
internal fun <T : Any> Observable<T>.t(scheduler: io.reactivex.rxjava3.core.Scheduler): app.remote.ChatRemote<T> =
    app.remote.ChatRemote(this, scheduler)

/** Subscribes without handlers, for the side effects upstream (subscribe). */
internal fun Observable<*>.M(): io.reactivex.rxjava3.disposables.Disposable = subscribe()

/** Maps the value (map). */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.h(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper.apply(it) }

/** Maps the single value (map), as the remote contact lookup reads its server reply. */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.transform(mapper: Function<in T, *>): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper.apply(it) }
