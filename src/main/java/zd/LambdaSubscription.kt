package zd

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * An observer that is its own disposable: each value goes to [nextConsumer], an error to [errorConsumer];
 * after an error or completion (or once disposed) it holds no upstream any more.
 */
class LambdaSubscription(
    private val nextConsumer: Consumer<Any>,
    private val errorConsumer: Consumer<Throwable>
) : AtomicReference<Disposable>(), Observer<Any>, Disposable {

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onNext(t: Any) {
        if (!isDisposed) nextConsumer.accept(t)
    }

    override fun onError(e: Throwable) {
        if (isDisposed) return
        lazySet(DisposableHelper.DISPOSED)
        errorConsumer.accept(e)
    }

    override fun onComplete() {
        lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED
}
