package chat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * One stream of the chat screen's view model, under the short operator names the screen calls it
 * by: [C] maps, [P] switches to the stream each value maps to, [v] and [t] filter, [W] and [V] take
 * the latest values of other streams, [L] starts with a value, [I] publishes and [j] subscribes.
 * When the stream is backed by a subject, [onNext] and [l] push a value into it.
 */
open class ChatStream<T : Any>(val source: Observable<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)

    @Suppress("UNCHECKED_CAST")
    fun onNext(value: Any) {
        (source as Subject<Any>).onNext(value)
    }

    fun l(value: Any) = onNext(value)

    fun b(value: Any) = onNext(value)

    /** Pushes a value, as [onNext] (the name the text watchers call). */
    fun a(value: Any) = onNext(value)

    /** The latest value, when the stream is backed by a behavior subject. */
    val value: T? get() = (source as? BehaviorSubject<T>)?.value

    /** Switches to the stream the mapper makes of each value. */
    @Suppress("UNCHECKED_CAST")
    fun P(mapper: Any): ChatStream<Any> = ChatStream(switchMap(Function<T, ObservableSource<Any>> {
        call(mapper, it) as ObservableSource<Any>
    }))

    /** Maps each value. */
    fun C(mapper: Any): ChatStream<Any> = ChatStream(map(Function<T, Any> { call(mapper, it) }))

    @Suppress("UNCHECKED_CAST")
    private fun call(mapper: Any, value: Any): Any =
        if (mapper is Function<*, *>) (mapper as Function<Any, Any>).apply(value)
        else (mapper as (Any) -> Any).invoke(value)

    @Suppress("UNCHECKED_CAST")
    fun v(predicate: Any): ChatStream<T> = ChatStream(filter(Predicate<T> {
        when (predicate) {
            is Predicate<*> -> (predicate as Predicate<Any>).test(it)
            // A mapper used as a filter (the identity on a flag) keeps the values it maps to true.
            is Function<*, *> -> (predicate as Function<Any, Any>).apply(it) == true
            else -> (predicate as (Any) -> Any).invoke(it) == true
        }
    }))

    fun t(predicate: Any): ChatStream<T> = v(predicate)

    /** Filters, as [v] (the name the notification setup calls). */
    fun e(predicate: Any): ChatStream<T> = v(predicate)

    fun L(first: T): Observable<T> = startWithItem(first)

    fun I() = publish()

    @Suppress("UNCHECKED_CAST")
    fun <U : Any> W(other: ObservableSource<U>, combiner: Any): Observable<Any> =
        withLatestFrom(other, BiFunction<T, U, Any> { a, b -> (combiner as BiFunction<Any, Any, Any>).apply(a, b) })

    @Suppress("UNCHECKED_CAST")
    fun <U : Any, R : Any> V(first: ObservableSource<U>, second: ObservableSource<R>, combiner: Any): Observable<Any> =
        withLatestFrom(first, second, Function3<T, U, R, Any> { a, b, c ->
            (combiner as Function3<Any, Any, Any, Any>).apply(a, b, c)
        })

    fun j(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
        subscribe(onNext, onError, onComplete)
}
