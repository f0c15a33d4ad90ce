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

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> consumerOf(handler: Any): Consumer<T> = when (handler) {
        is Consumer<*> -> handler as Consumer<T>
        is Function1<*, *> -> Consumer { (handler as (T) -> Any?).invoke(it) }
        else -> throw IllegalArgumentException("Not a handler: $handler")
    }
}
