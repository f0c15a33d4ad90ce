package app.observer

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

/**
 * Wraps the observer [target] that the forwarding callbacks pass values to; holds the subscription
 * it was given so that disposing it ends that subscription.
 */
class ResultObserver(@JvmField val target: Any?) : AtomicReference<Disposable>(), Disposable {
    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get()?.isDisposed ?: false
}
