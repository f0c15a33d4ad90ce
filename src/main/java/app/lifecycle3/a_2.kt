package app.lifecycle3

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subscription of a view listener: disposing it once (i_2 turns true) runs [b], which takes the
 * listener off its view, on the main thread (at once when already there, else posted to it).
 */
abstract class a_2 : Disposable {

    @JvmField
    val i_2: AtomicBoolean = AtomicBoolean()

    /** Takes the listener off its view; runs on the main thread. */
    abstract fun b()

    override fun dispose() {
        if (i_2.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                b()
            } else {
                Handler(Looper.getMainLooper()).post { b() }
            }
        }
    }

    override fun isDisposed(): Boolean = i_2.get()
}
