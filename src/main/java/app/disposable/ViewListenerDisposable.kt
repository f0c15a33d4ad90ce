package app.disposable

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A view listener's subscription: disposing it once runs [onDispose] on the main thread (posted
 * there when disposed from another thread), which detaches the listener. [disposed] tells a late
 * event to drop itself.
 */
abstract class ViewListenerDisposable : io.reactivex.rxjava3.disposables.Disposable {
    @JvmField
    val disposed = AtomicBoolean()

    override fun isDisposed(): Boolean = disposed.get()

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onDispose()
            } else {
                Handler(Looper.getMainLooper()).post { onDispose() }
            }
        }
    }

    protected abstract fun onDispose()
}
