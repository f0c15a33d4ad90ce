package support

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds a built chain without running it; invoking subscribes to it and gives back the handle.
 * Kind 2 is the Single form the request cache starts its shared request with.
 */
class DeferredSubscribe(val kind: Int, val source: Any) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        2 -> (source as Single<*>).subscribe()
        else -> throw IllegalStateException("Unknown subscribe kind $kind")
    }
}
