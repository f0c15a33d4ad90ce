package subjects

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * A subject that keeps its latest value: a new observer gets it first, then every later one.
 * Made empty or with a first value.
 */
class ValueSubject<T : Any> private constructor(private val subject: BehaviorSubject<T>) : Subject<T>() {

    companion object {
        @JvmStatic
        fun <T : Any> create(): ValueSubject<T> = ValueSubject(BehaviorSubject.create())

        @JvmStatic
        fun <T : Any> createEmpty(): ValueSubject<T> = create()

        @JvmStatic
        fun <T : Any> withDefault(value: T): ValueSubject<T> = ValueSubject(BehaviorSubject.createDefault(value))

        @JvmStatic
        fun <T : Any> createWithValue(value: T): ValueSubject<T> = withDefault(value)
    }

    /** The latest value; null while there is none. */
    val value: T? get() = subject.value

    fun hasValue(): Boolean = subject.hasValue()

    fun accept(value: T) = subject.onNext(value)

    fun emit(value: T) = subject.onNext(value)


    /** Each value mapped to a stream, following the stream of the latest value (switchMap). */
    @Suppress("UNCHECKED_CAST")
    fun mapStream(mapper: io.reactivex.rxjava3.functions.Function<in T, *>): io.reactivex.rxjava3.core.Observable<Any> =
        switchMap { mapper.apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }

    fun complete() = subject.onComplete()

    override fun onSubscribe(d: Disposable) = subject.onSubscribe(d)

    override fun onNext(t: T) = subject.onNext(t)

    override fun onError(e: Throwable) = subject.onError(e)

    override fun onComplete() = subject.onComplete()

    override fun hasObservers(): Boolean = subject.hasObservers()

    override fun hasThrowable(): Boolean = subject.hasThrowable()

    override fun hasComplete(): Boolean = subject.hasComplete()

    override fun getThrowable(): Throwable? = subject.throwable

    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)
}
