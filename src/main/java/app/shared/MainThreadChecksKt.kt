@file:JvmName("MainThreadChecksKt")

package app.shared

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * View streams may only be subscribed on the main thread: off it, [observer] gets a disposed
 * subscription and an IllegalStateException naming the thread, and the result is false.
 */
fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        return true
    }
    observer.onSubscribe(Disposable.empty())
    observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
    return false
}
