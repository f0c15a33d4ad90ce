package app.observables

import com.telvafen.util.asserts.Asserts
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * A presenter's stream bound to its lifetime: the source is subscribed once (kept in the
 * presenter's disposables, so clearing them ends it), values pass through the given backpressure
 * strategy, and the latest one is replayed to every later subscriber of [values]. An error of the
 * source is reported to [asserts] instead of reaching the views.
 */
class BufferedObservable<T : Any>(
    source: Observable<T>,
    asserts: Asserts,
    disposables: CompositeDisposable,
    backpressure: BackpressureStrategy
) {
    private val replayed = source.toFlowable(backpressure)
        .doOnError { asserts.fail(it) }
        .onErrorResumeNext { _: Throwable -> Flowable.never() }
        .replay(1)

    val values: Flowable<T> get() = replayed

    /** Whether [values] holds a value to replay (set once the replay buffer has it). */
    @Volatile private var hasValue = false

    /**
     * The values that come after subscribing, without the latest one [values] replays: a one-shot
     * result (a message, a dialog) that a view subscribing again when it comes back must not see twice.
     */
    val updates: Flowable<T> get() = Flowable.defer { if (hasValue) replayed.skip(1) else replayed }

    init {
        disposables.add(replayed.subscribe({ hasValue = true }, { }))
        disposables.add(replayed.connect())
    }

    /** Follows [values] (the latest one first) with [consumer]. */
    fun subscribe(consumer: io.reactivex.rxjava3.functions.Consumer<in T>): io.reactivex.rxjava3.disposables.Disposable =
        values.subscribe(consumer)

    /** [values], each mapped with [mapper]. */
    fun <R : Any> map(mapper: io.reactivex.rxjava3.functions.Function<in T, out R>): Flowable<R> = values.map(mapper)
}
