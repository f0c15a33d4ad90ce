package app.util

import android.widget.TextView
import app.dispatch4.ErrorResult
import app.rx.RxSchedulers
import com.jakewharton.rxbinding4.widget.textChanges
import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Run all completables in parallel, each mapped to an [ErrorResult],
 * and complete once all have finished, or fail with the first error
 **/
fun ArrayList<Completable>.combineFirstResults(): Completable =
    Observable.merge(
        map { completable ->
            completable.toSingleDefault(ErrorResult(null))
                .onErrorReturn { ErrorResult(it) }
                .toObservable()
        }
    ).scan(emptyList<ErrorResult>()) { results, result ->
        results + result
    }.takeUntil(Predicate { results ->
        results.any { it.error != null }
    }).lastOrError()
        .doOnSuccess { results ->
            results.firstOrNull { it.error != null }?.error?.let { throw it }
        }
        .ignoreElement()

/**
 * Run all keyed singles in parallel and collect
 * their results by key
 **/
fun <K, V : Any> ArrayList<Pair<K, Single<V>>>.combineLatestValues(): Single<Map<K, Result<V>>> =
    Observable.merge(
        map { (key, single) ->
            single.map { Pair(key, Result.success(it)) }
                .onErrorReturn { Pair(key, Result.failure<V>(it)) }
                .toObservable()
        }
    ).scan(emptyList<Pair<K, Result<V>>>()) { results, result ->
        results + result
    }.takeUntil(Predicate { results ->
        results.size == this@combineLatestValues.size
    }).lastOrError()
        .map {
            // Duplicate keys keep the last result.
            it.toMap()
        }

/**
 * Emits only once every source has emitted at least once.
 */
fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any> combineFour(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>
): Observable<List<Any>> = Observable.combineLatest(
    source1, source2,
    source3, source4,
    Function4 { t1: T1, t2: T2, t3: T3, t4: T4 ->
        listOf<Any>(t1, t2, t3, t4)
    }
)

fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any> combineFive(
    source1: Observable<T1>,
    source2: Observable<T2>,
    source3: Observable<T3>,
    source4: Observable<T4>,
    source5: Observable<T5>
): Observable<List<Any>> = Observable.combineLatest(
    source1,
    source2,
    source3,
    source4,
    source5,
    Function5 { t1: T1, t2: T2, t3: T3, t4: T4, t5: T5 ->
        listOf<Any>(t1, t2, t3, t4, t5)
    }
)

/**
 * Text changes of the given text view, debounced
 * with the default delay
 **/
fun debouncedTextChanges(textView: TextView): Observable<String> =
    textView.textChanges().map { it.toString() }.debounceTextChanges()

/**
 * Debounce text changes, delivered on the main thread
 *
 * @param to the debounce delay in milliseconds
 **/
fun Observable<String>.debounceTextChanges(
    to: Long = RxSchedulers.debounceMillis
): Observable<String> =
    distinctUntilChanged()
        .debounce { Observable.timer(to, TimeUnit.MILLISECONDS) }
        .observeOn(AndroidSchedulers.mainThread())

/**
 * Run [mapper] for each item, dropping items that arrive
 * while the previous work is still running
 **/
fun <T : Any> Observable<T>.exhaustMapCompletable(mapper: (T) -> Completable): Completable =
    toFlowable(BackpressureStrategy.DROP)
        .flatMap<Any>({ mapper(it).toFlowable() }, 1)
        .ignoreElements()

/**
 * Run [mapper] for each item, dropping items that arrive
 * while the previous work is still running, and emit the results
 **/
fun <T : Any, R : Any> Observable<T>.exhaustMapSingle(mapper: (T) -> Single<R>): Observable<R> =
    toFlowable(BackpressureStrategy.DROP)
        .flatMap<R>({ mapper(it).toFlowable() }, 1)
        .toObservable()

/**
 * Run [mapper] for each item, dropping items that arrive
 * while the previous work is still running, ignoring the results
 **/
fun <T : Any> Observable<T>.exhaustMapSingleCompletable(mapper: (T) -> Single<out Any>): Completable =
    toFlowable(BackpressureStrategy.DROP)
        .flatMap<Any>({ mapper(it).toFlowable() }, 1)
        .ignoreElements()

/**
 * Run [mapper] for each item, dropping items that arrive
 * while the previous work is still running, ignoring the results
 **/
fun <T : Any> Observable<T>.exhaustMapMaybe(mapper: (T) -> Maybe<out Any>): Completable =
    toFlowable(BackpressureStrategy.DROP)
        .flatMap<Any>({ mapper(it).toFlowable() }, 1)
        .ignoreElements()

/**
 * Map each item, skipping null results
 **/
fun <T : Any, R : Any> Observable<T>.mapAny(mapper: (T) -> R?): Observable<R> =
    mapOptional { Optional.ofNullable(mapper(it)) }

/**
 * Merge all given sources
 **/
fun <T : Any> concatAll(
    vararg sources: ObservableSource<out T>
): Observable<T> = Observable.mergeArray(*sources)

/**
 * Emit each item together with the previous one,
 * starting from the second item
 **/
fun <T : Any> Observable<T>.pairwise(): Observable<Pair<T, T>> =
    withPrevious().skip(1).map {
        // Items after the first always have a previous value, so the non-null assertion holds.
        Pair(it.first!!, it.second)
    }

/**
 * Share this source as a connected [Flowable], connected
 * within [subscription]; the [asserts] check that only
 * one subscriber is active at a time
 *
 * @param [backpressure] the strategy of the shared flowable
 **/
fun <T : Any> Observable<T>.requireBackpressure(
    asserts: Asserts,
    subscription: CompositeDisposable,
    backpressure: BackpressureStrategy,
): Flowable<T> {

    // Connecting to an already disposed container would dispose the connection at once.
    require(!subscription.isDisposed)

    val count = AtomicInteger(0)

    // The source is connected right away, so items emitted before a subscriber arrives are handled
    // by the backpressure strategy, not replayed.
    val published = toFlowable(backpressure).publish()
    subscription.add(published.connect())

    return published
        .doOnSubscribe {
            // The counter flags a second concurrent subscriber through asserts, without preventing
            // it.
            asserts.isTrue(count.incrementAndGet() == 1)
        }
        .doFinally {
            count.decrementAndGet()
        }
}

/**
 * Emit [emitValue] as a [Result] once this completable completes,
 * or the error as a failed [Result]
 **/
fun <T : Any> Completable.completeWithResult(emitValue: T): Single<Result<T>> =
    toSingleDefault(emitValue).toResult()

/**
 * Wrap the outcome of this single into a [Result]
 **/
fun <T : Any> Single<T>.toResult(): Single<Result<T>> =
    map { Result.success(it) }
        .onErrorReturn { Result.failure(it) }

/**
 * Zip all singles into one list, in the given order
 **/
@Suppress("UNCHECKED_CAST")
fun <T : Any> zipAll(singles: List<Single<T>>): Single<List<T>> {
    // Observable.zip with no sources would complete without a value, so the empty case returns an
    // empty list directly.
    if (!singles.isEmpty()) {
        val observables = singles.map { it.toObservable() }
        return Observable.zip(
            observables,
            { values -> values.map { it as T } },
            true,
            Flowable.bufferSize()
        ).singleOrError()
    }
    return Single.just(emptyList())
}

/**
 * Emit each item together with the previous one,
 * the first item is paired with null
 **/
fun <T : Any> Observable<T>.withPrevious(): Observable<Pair<T?, T>> =
    scan(Pair<T?, T?>(null, null)) { previous, current ->
        Pair(previous.second, current)
    }.skip(1).map {
        // The current item is never null after skipping the seed pair.
        Pair(it.first, it.second!!)
    }

/** Rx helpers that callers reach as members of RxUtils (static from Java). */
object RxUtils {
    /** Any observable source as an [Observable]; one that already is one is returned as it is. */
    @JvmStatic
    fun <T : Any> toObservable(source: ObservableSource<T>): Observable<T> = Observable.wrap(source)

    /** The first value that either source emits; fails if both complete empty. */
    @JvmStatic
    fun <T : Any> firstOf(first: ObservableSource<out T>, second: ObservableSource<out T>): Single<T> =
        Observable.merge(first, second).firstOrError()

    /** Keeps [disposable] in [disposables], so that it is disposed with them. */
    @JvmStatic
    fun addTo(disposables: CompositeDisposable, disposable: Disposable): Boolean = disposables.add(disposable)

    /** Keeps [disposable] in the bag, so that it is disposed with the bag's others. */
    @JvmStatic
    fun addTo(disposables: disposables.DisposableBag, disposable: Disposable): Boolean = disposables.add(disposable)

    @JvmStatic
    fun addDisposable(disposables: CompositeDisposable, disposable: Disposable): Boolean = disposables.add(disposable)

    @JvmStatic
    fun <T : Any> toResult(single: Single<T>): Single<Result<T>> = single.toResult()

    /** Emits [value] as a [Result] once [single] succeeds, or its error as a failed [Result]. */
    @JvmStatic
    fun <T : Any> toResultWith(single: Single<*>, value: T): Single<Result<T>> = single.map { value }.toResult()

    /** Emits [value] as a [Result] once [completable] completes, or its error as a failed [Result]. */
    @JvmStatic
    fun <T : Any> toResultWith(completable: io.reactivex.rxjava3.core.Completable, value: T): Single<Result<T>> =
        completable.toSingleDefault(value).toResult()

    /** Maps each item to a single, all running at once, and emits their results as they come. */
    @JvmStatic
    fun <T : Any, R : Any> flatMapResult(source: Observable<T>, mapper: Function<in T, out SingleSource<out R>>): Observable<R> =
        source.flatMapSingle(mapper)

    @JvmStatic
    fun <T : Any, R : Any> flatMapWith(source: Observable<T>, mapper: Function<in T, out ObservableSource<out R>>): Observable<R> =
        source.flatMap(mapper)

    /** The same, with each item's maybe made by a plain callback (the dialogs' dispatch callbacks). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> flatMapWith(source: Observable<T>, mapper: (Any?) -> Any?): Observable<Any> =
        source.flatMapMaybe { mapper(it) as io.reactivex.rxjava3.core.MaybeSource<Any> }

    /**
     * Runs the completable of each item; a new item disposes the work of the one before. Each one
     * that completes gives a Unit (the screen's done step, e.g. the transfer screen's); one that
     * fails gives nothing (its item's own callback shows the error) and the stream goes on.
     */
    @JvmStatic
    fun <T : Any> withLatest(source: Observable<T>, mapper: Function<in T, out CompletableSource>): Observable<Unit> =
        source.switchMap { Completable.wrap(mapper.apply(it)).andThen(Observable.just(Unit)).onErrorComplete() }

    /** The same, with the completable made by a plain callback (the screens' dispatch callbacks). */
    @JvmStatic
    fun <T : Any> withLatest(source: Observable<T>, mapper: (Any?) -> Any?): Observable<Unit> =
        source.switchMap { Completable.wrap(mapper(it) as CompletableSource).andThen(Observable.just(Unit)).onErrorComplete() }

    /** Pairs each value of [first] with the latest of [second], once both have emitted. */
    @JvmStatic
    fun <T1 : Any, T2 : Any> combine(first: Observable<T1>, second: Observable<T2>): Observable<Pair<T1, T2>> =
        Observable.combineLatest(first, second, BiFunction { a: T1, b: T2 -> Pair(a, b) })

    @JvmStatic
    fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any> combineLatest(
        source1: Observable<T1>,
        source2: Observable<T2>,
        source3: Observable<T3>,
        source4: Observable<T4>
    ): Observable<List<Any>> = combineFour(source1, source2, source3, source4)

    @JvmStatic
    fun <T : Any> zipAll(singles: List<Single<T>>): Single<List<T>> = app.util.zipAll(singles)

    @JvmStatic
    fun textChanges(textView: TextView): Observable<CharSequence> = textView.textChanges()
}

/**
 * Merge this stream with [others], where each item is a source (an Observable, Single, Maybe or
 * Completable) or a plain value; the sources run one after another in arrival order, so steps that
 * change shared state never overlap, and their items are emitted in that order
 **/
@Suppress("UNCHECKED_CAST")
fun <T : Any> Observable<*>.concatAll(vararg others: ObservableSource<out T>): Observable<Any> =
    Observable.mergeArray(this as ObservableSource<Any>, *(others as Array<out ObservableSource<Any>>)).concatMap { item ->
        when (item) {
            is ObservableSource<*> -> Observable.wrap(item as ObservableSource<Any>)
            is SingleSource<*> -> Single.wrap(item as SingleSource<Any>).toObservable()
            is io.reactivex.rxjava3.core.MaybeSource<*> -> Maybe.wrap(item as io.reactivex.rxjava3.core.MaybeSource<Any>).toObservable()
            is CompletableSource -> Completable.wrap(item).toObservable<Any>()
            else -> Observable.just(item as Any)
        }
    }
