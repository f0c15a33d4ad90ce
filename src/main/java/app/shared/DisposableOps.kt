package app.shared

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Ties a subscription to a screen's composite, so clearing the composite disposes it. */
object DisposableOps {
    @JvmStatic
    fun attach(composite: CompositeDisposable, disposable: Disposable): Boolean = composite.add(disposable)
}

/** Adds [disposable] to this composite, so clearing the composite disposes it. */
fun CompositeDisposable.addTo(disposable: Disposable): Boolean = add(disposable)
