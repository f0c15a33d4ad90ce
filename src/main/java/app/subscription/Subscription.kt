package app.subscription

import app.observer.ResultObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper

/** Hands subscriptions to the observers that keep them. */
object Subscription {
    /**
     * Keeps [disposable] in [observer], disposing the one it held before, or [disposable] itself
     * once the observer is disposed.
     */
    @JvmStatic
    fun attach(observer: ResultObserver, disposable: Disposable) {
        DisposableHelper.set(observer, disposable)
    }
}
