package app.streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

/**
 * The values of a subject as a stream. [kind] is the callers' tag of the stream; the values pass
 * unchanged.
 */
class SubjectStream<T : Any>(private val source: ObservableSource<T>, val kind: Int) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
}
