package chat

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * One stream of the chat screen's view model. When the stream is backed by a subject, [onNext]
 * pushes a value into it.
 */
open class ChatStream<T : Any>(val source: Observable<T>) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)

    @Suppress("UNCHECKED_CAST")
    fun onNext(value: Any) {
        (source as Subject<Any>).onNext(value)
    }

    /** The latest value, when the stream is backed by a behavior subject. */
    val value: T? get() = (source as? BehaviorSubject<T>)?.value
}
