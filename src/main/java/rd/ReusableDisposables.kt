package rd

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * A container of subscriptions that is emptied on each stop (or when its owner is cleared) and
 * used again on the next start ([clear] disposes what it holds without closing it). [kind] 0 is
 * the only kind used. RxJava's CompositeDisposable (final) holds the subscriptions.
 */
class ReusableDisposables(val kind: Int) : Disposable, DisposableContainer {

    /** The subscriptions held. */
    val composite = CompositeDisposable()

    /** Disposes the held subscriptions; the container stays usable. */
    fun clear() = composite.clear()

    override fun add(d: Disposable): Boolean = composite.add(d)

    override fun remove(d: Disposable): Boolean = composite.remove(d)

    override fun delete(d: Disposable): Boolean = composite.delete(d)

    override fun dispose() = composite.dispose()

    override fun isDisposed(): Boolean = composite.isDisposed

    operator fun plusAssign(d: Disposable) {
        composite.add(d)
    }
}
