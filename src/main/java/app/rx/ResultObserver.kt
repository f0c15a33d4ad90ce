package app.rx

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicReference

/**
 * The end of a screen's result stream: each value goes to [onNext]; the stream is expected never
 * to fail (its mappers handle their own errors), so an error that still arrives goes to RxJava's
 * global handler. It is the Disposable the screen keeps to end the subscription.
 */
class ResultObserver<T : Any>(private val onNext: Consumer<in T>) :
    AtomicReference<Disposable>(), Observer<T>, Disposable {

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onNext(t: T) {
        if (isDisposed) return
        try {
            onNext.accept(t)
        } catch (e: Throwable) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
            get()?.dispose()
            onError(e)
        }
    }

    override fun onError(e: Throwable) {
        lazySet(DisposableHelper.DISPOSED)
        RxJavaPlugins.onError(e)
    }

    override fun onComplete() {
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED
}
