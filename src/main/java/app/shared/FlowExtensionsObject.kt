package app.shared

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Subscribing with an error handler and an item handler, for callers that name the class
 * (FlowExtensions.subscribeBy(source, onError, onNext, mask)). Completion is ignored, as in the
 * subscribeBy of FlowExtensions.kt. A handler is a Kotlin function or an RxJava consumer.
 */
object FlowExtensions {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribeBy(source: ObservableSource<*>, onError: Any, onNext: Any, defaultsMask: Int): Disposable =
        Observable.wrap(source as ObservableSource<Any>).subscribe(consumerOf<Any>(onNext), consumerOf<Throwable>(onError))

    /** [subscribeBy] where a null item handler ignores the items (only errors are handled). */
    @JvmStatic
    fun subscribe(source: ObservableSource<*>, onError: Any, onNext: Any?, defaultsMask: Int): Disposable =
        subscribeBy(source, onError, onNext ?: Consumer<Any> { }, defaultsMask)

    @JvmStatic
    fun subscribeBy(source: ObservableSource<*>, onError: Any, onNext: Any): Disposable =
        subscribeBy(source, onError, onNext, 2)

    /**
     * Maps each item to a stream (Observable, Single, Maybe or Completable) and merges what they
     * emit. The mapper is a Kotlin function or an RxJava function.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun flatMap(source: ObservableSource<*>, mapper: Any): Observable<Any> =
        Observable.wrap(source as ObservableSource<Any>).flatMap { item ->
            val result = when (mapper) {
                is io.reactivex.rxjava3.functions.Function<*, *> -> (mapper as io.reactivex.rxjava3.functions.Function<Any, Any?>).apply(item)
                is Function1<*, *> -> (mapper as (Any) -> Any?).invoke(item)
                else -> throw IllegalArgumentException("Not a mapper: $mapper")
            }
            when (result) {
                is ObservableSource<*> -> result as ObservableSource<Any>
                is SingleSource<*> -> Single.wrap(result as SingleSource<Any>).toObservable()
                is MaybeSource<*> -> Maybe.wrap(result as MaybeSource<Any>).toObservable()
                is CompletableSource -> Completable.wrap(result).toObservable<Any>()
                else -> throw IllegalArgumentException("Not a stream: $result")
            }
        }

    /**
     * Subscribes to a source that finishes once (a Completable, or the first item of a Single or
     * Maybe): onError gets its failure, onDone its outcome (Unit for a completion).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribeFirst(source: Any, onError: Any, onDone: Any): Disposable {
        val done = consumerOf<Any>(onDone)
        val error = consumerOf<Throwable>(onError)
        return when (source) {
            is CompletableSource -> Completable.wrap(source).subscribe({ done.accept(Unit) }, error)
            is SingleSource<*> -> Single.wrap(source as SingleSource<Any>).subscribe(done, error)
            is MaybeSource<*> -> Maybe.wrap(source as MaybeSource<Any>).subscribe(done, error)
            else -> Observable.wrap(source as ObservableSource<Any>).firstElement().subscribe(done, error)
        }
    }

    /**
     * Like subscribeFirst for a source whose outcome nobody handles: its failure goes to onError,
     * its end to the fallback (FallbackHandlers.DEFAULT does nothing).
     */
    @JvmStatic
    fun subscribeWithFallback(source: Any, onError: Any, fallback: Any): Disposable =
        subscribeFirst(source, onError, fallback)

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> consumerOf(handler: Any): Consumer<T> = when (handler) {
        is Consumer<*> -> handler as Consumer<T>
        is Function1<*, *> -> Consumer { (handler as (T) -> Any?).invoke(it) }
        else -> throw IllegalArgumentException("Not a handler: $handler")
    }
}
