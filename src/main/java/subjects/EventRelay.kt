package subjects

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A stream of events that never ends: each accepted value goes to the observers subscribed at
 * that moment, and nothing is replayed to later ones.
 */
class EventRelay<T : Any> : Observable<T>(), Consumer<T> {

    private val subject: PublishSubject<T> = PublishSubject.create()

    override fun accept(value: T) {
        subject.onNext(value)
    }

    /** Same as [accept], under the name the screens' click listeners use. */
    fun onNext(value: T) {
        accept(value)
    }

    /** Whether anyone is listening right now. */
    fun hasObservers(): Boolean = subject.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }
}
