// Stand-in for a publish relay (a subject without terminal events, as RxRelay's PublishRelay),
// which the code names U7.Disposable; the relay library is not served here. Each value pushed in
// goes to the observers subscribed at that moment.
package U7

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable as RxDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class Disposable : Subject<Any>() {
    private val subject = PublishSubject.create<Any>()

    override fun subscribeActual(observer: Observer<in Any>) = subject.subscribe(observer)

    override fun onSubscribe(d: RxDisposable) = subject.onSubscribe(d)

    override fun onNext(t: Any) = subject.onNext(t)

    // A relay never ends: errors and completion are not passed on.
    override fun onError(e: Throwable) {}

    override fun onComplete() {}

    override fun hasObservers(): Boolean = subject.hasObservers()

    override fun hasThrowable(): Boolean = false

    override fun hasComplete(): Boolean = false

    override fun getThrowable(): Throwable? = null

    /** Pushes [value] to the current observers (the relay's accept). */
    fun accept(value: Any) = subject.onNext(value)
}
