package app.streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * The values of a subject as a stream, in the short call forms its callers use: [G] moves the
 * delivery to a scheduler, [N] subscribes. [kind] is the callers' tag of the stream; the values
 * pass unchanged.
 */
class SubjectStream<T : Any>(private val source: ObservableSource<T>, val kind: Int) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)

    /** The same values, delivered on [scheduler]. */
    fun G(scheduler: Scheduler): SubjectStream<T> = SubjectStream(wrap(source).observeOn(scheduler), kind)

    /** Subscribes with the three callbacks. */
    fun N(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
        subscribe(onNext, onError, onComplete)
}
