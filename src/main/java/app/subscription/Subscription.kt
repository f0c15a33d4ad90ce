package app.subscription

import app.observer.ResultObserver
import io.reactivex.rxjava3.disposables.Disposable

/** Hands subscriptions to the observers that keep them. */
object Subscription {
    /** Keeps [disposable] in [observer], disposing the one it held before. */
    @JvmStatic
    fun attach(observer: ResultObserver, disposable: Disposable) {
        val previous = observer.getAndSet(disposable)
        previous?.dispose()
    }
}
