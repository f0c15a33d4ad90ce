package app.shared

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Adding subscriptions to a composite, for callers that name the class (Disposables.add(c, d)).
 */
object Disposables {
    /** Adds [disposable] to [composite]; a composite already disposed disposes it at once. */
    @JvmStatic
    fun add(composite: CompositeDisposable, disposable: Disposable): Boolean = composite.add(disposable)

    @JvmStatic
    fun plusAssign(composite: CompositeDisposable, disposable: Disposable) {
        composite.add(disposable)
    }
}
