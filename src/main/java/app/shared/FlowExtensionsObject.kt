package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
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

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> consumerOf(handler: Any): Consumer<T> = when (handler) {
        is Consumer<*> -> handler as Consumer<T>
        is Function1<*, *> -> Consumer { (handler as (T) -> Any?).invoke(it) }
        else -> throw IllegalArgumentException("Not a handler: $handler")
    }
}
