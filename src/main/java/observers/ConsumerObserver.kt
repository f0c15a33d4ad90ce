package observers

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/**
 * An observer that is its own disposable: each item goes to [consumer]; an error is reported to
 * RxJava's global handler, since the screen has no other place for it.
 */
class ConsumerObserver<T : Any>(private val consumer: Consumer<in T>) : DisposableObserver<T>() {
    override fun onNext(t: T) = consumer.accept(t)

    override fun onError(e: Throwable) = RxJavaPlugins.onError(e)

    override fun onComplete() {}
}
