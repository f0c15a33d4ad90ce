package app.shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Subscribing a stream with an error handler and an item handler (each a Kotlin function or an
 * RxJava consumer). A missing item handler ignores the items; a missing error handler reports the
 * error as not handled.
 */
object RxSubscribe {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun subscribeBy(source: ObservableSource<*>, onError: Any?, onNext: Any?, defaultsMask: Int): Disposable {
        val items: Consumer<Any> = if (onNext == null) Functions.emptyConsumer() else handler(onNext)
        val errors: Consumer<Throwable> = if (onError == null) Functions.ON_ERROR_MISSING else handler(onError)
        return Observable.wrap(source as ObservableSource<Any>).subscribe(items, errors)
    }

    @JvmStatic
    fun subscribeBy(source: ObservableSource<*>, onError: Any?, onNext: Any?): Disposable =
        subscribeBy(source, onError, onNext, 0)

    @JvmStatic
    fun subscribeWithHandlers(source: ObservableSource<*>, onError: Any?, onNext: Any?): Disposable =
        subscribeBy(source, onError, onNext, 0)

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> handler(handler: Any): Consumer<T> = when (handler) {
        is Consumer<*> -> handler as Consumer<T>
        is Function1<*, *> -> Consumer { (handler as (T) -> Any?).invoke(it) }
        else -> throw IllegalArgumentException("Not a handler: $handler")
    }
}
