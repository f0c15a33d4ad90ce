package app.util

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** Keeping subscriptions in a view model's disposables, so that they end with it. */
object RxDisposables {
    @JvmStatic
    fun addTo(disposables: CompositeDisposable, disposable: Disposable): Boolean = disposables.add(disposable)

    @JvmStatic
    fun add(disposables: CompositeDisposable, disposable: Disposable): Boolean = disposables.add(disposable)

    /** The same, for the containers that are emptied on each stop (rd.ReusableDisposables). */
    @JvmStatic
    fun add(disposables: rd.ReusableDisposables, disposable: Disposable): Boolean = disposables.add(disposable)
}
