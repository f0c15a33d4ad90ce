// Stand-in for RxBinding 4's internal helpers (com.jakewharton.rxbinding4, an Android library not
// served as a jar here): the main-thread check every binding makes on subscribe, and a disposable
// whose listener removal runs on the main thread.
package com.jakewharton.rxbinding4.internal

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

/** Listeners on views may only be set on the main thread: other threads get an error instead. */
fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposable.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}

/** Disposed from any thread, it runs onDispose (the listener removal) once, on the main thread. */
abstract class MainThreadDisposable : Disposable {
    private val unsubscribed = AtomicBoolean()

    override fun isDisposed(): Boolean = unsubscribed.get()

    override fun dispose() {
        if (unsubscribed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) onDispose()
            else Handler(Looper.getMainLooper()).post { onDispose() }
        }
    }

    protected abstract fun onDispose()
}
