package app.subjects

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * A stream of changes that its owner pushes with [onNext]; subscribers get the changes made after they
 * subscribed.
 */
class ChangeSubject : Observable<Any>() {
    private val subject = PublishSubject.create<Any>().toSerialized()

    /** Pushes one change to the current subscribers. */
    fun onNext(change: Any) = subject.onNext(change)

    override fun subscribeActual(observer: Observer<in Any>) = subject.subscribe(observer)
}
