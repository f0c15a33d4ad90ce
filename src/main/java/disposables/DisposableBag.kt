package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds subscriptions so they end together: clear() disposes the ones held and keeps the bag
 * usable, dispose() ends the bag too, and a subscription added after that is disposed at once.
 */
open class DisposableBag @JvmOverloads constructor(val kind: Int = 0) : Disposable {

    private val composite = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = composite.add(disposable)

    /** `bag += subscription`, as the services hold theirs. */
    operator fun plusAssign(disposable: Disposable) {
        composite.add(disposable)
    }

    fun addAll(vararg disposables: Disposable): Boolean = composite.addAll(*disposables)

    fun clear() = composite.clear()

    fun size(): Int = composite.size()

    override fun dispose() = composite.dispose()

    override fun isDisposed(): Boolean = composite.isDisposed
}
