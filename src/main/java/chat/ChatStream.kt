package chat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * One stream of the chat screen's view model: [W] and [V] take the latest values of other streams.
 * When the stream is backed by a subject, [onNext] pushes a value into it.
 */
open class ChatStream<T : Any>(val source: Observable<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)

    @Suppress("UNCHECKED_CAST")
    fun onNext(value: Any) {
        (source as Subject<Any>).onNext(value)
    }

    /** The latest value, when the stream is backed by a behavior subject. */
    val value: T? get() = (source as? BehaviorSubject<T>)?.value

    @Suppress("UNCHECKED_CAST")
    fun <U : Any> W(other: ObservableSource<U>, combiner: Any): Observable<Any> =
        withLatestFrom(other, BiFunction<T, U, Any> { a, b -> (combiner as BiFunction<Any, Any, Any>).apply(a, b) })

    @Suppress("UNCHECKED_CAST")
    fun <U : Any, R : Any> V(first: ObservableSource<U>, second: ObservableSource<R>, combiner: Any): Observable<Any> =
        withLatestFrom(first, second, Function3<T, U, R, Any> { a, b, c ->
            (combiner as Function3<Any, Any, Any, Any>).apply(a, b, c)
        })
}
