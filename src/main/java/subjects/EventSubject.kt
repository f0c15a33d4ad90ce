package subjects

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * A subject for one-off events (clicks, key presses): observers get only what is emitted after
 * they subscribe; nothing is kept.
 */
class EventSubject<T : Any> : Subject<T>() {
    private val subject: PublishSubject<T> = PublishSubject.create()

    fun emit(value: T) = subject.onNext(value)

    /** The events as a plain Observable (no way back to the subject). */
    fun asObservable(): Observable<T> = subject.hide()

    /** Each event with the latest value of [other], combined by [combiner]; events before [other] has one are dropped. */
    fun <U : Any, R : Any> withLatest(other: ObservableSource<U>, combiner: BiFunction<in T, in U, out R>): Observable<R> =
        subject.withLatestFrom(other, combiner)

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
