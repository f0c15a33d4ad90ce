package sources

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

/**
 * The events of a widget's stream, by [kind]. Kind 1: only the changes, leaving out the value
 * the stream gives at once on subscribe (the current spinner selection); other kinds pass all.
 */
class EventSource(private val kind: Int, source: Observable<*>) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    private val events: Observable<Any> =
        if (kind == 1) (source as Observable<Any>).skip(1) else source as Observable<Any>

    override fun subscribeActual(observer: Observer<in Any>) {
        events.subscribe(observer)
    }
}
