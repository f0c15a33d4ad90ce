package streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * A stream that gives at most [count] items of [source] and then completes ([Long.MAX_VALUE]:
 * all of them).
 */
class LimitedStream<T : Any>(
    private val source: Observable<T>,
    private val count: Long = Long.MAX_VALUE
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        if (count == Long.MAX_VALUE) source.subscribe(observer) else source.take(count).subscribe(observer)
    }
}
