package subscriptions

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A group of subscriptions (RxJava's CompositeDisposable): clear() disposes the current ones and
 * keeps the group usable, dispose() ends it for good. The kind is kept for the callers' form.
 */
class DisposableGroup(private val kind: Int) : Disposable {
    private val group = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = group.add(disposable)

    fun clear() = group.clear()

    override fun dispose() = group.dispose()

    override fun isDisposed(): Boolean = group.isDisposed
}
