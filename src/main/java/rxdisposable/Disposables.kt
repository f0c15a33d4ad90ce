package rxdisposable

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable

/** Ties resources to an emitter's subscription. */
object Disposables {
    /** Disposes [disposable] when the subscription behind [emitter] ends or is disposed. */
    @JvmStatic
    fun attach(emitter: SingleEmitter<*>, disposable: Disposable) = emitter.setDisposable(disposable)
}
