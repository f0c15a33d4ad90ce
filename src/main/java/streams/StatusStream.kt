package streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * A status stream kept live by its holder: [observe] subscribes to [source] (its values are used
 * by the source's own side effects) and the returned Disposable ends it.
 */
open class StatusStream(private val source: Observable<*>) {
    fun observe(): Disposable = source.subscribe({}, {})
}
