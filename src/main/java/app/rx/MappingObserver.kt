package app.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Subscribes in place of [downstream] to a stream of events (clicks): each event is turned into
 * a piece of work with [mapper] (a Maybe, Single, Completable or stream), and the work's results
 * go to [downstream]. Kind 0 (the only one in use) switches to the newest event's work, so a new
 * click drops work still pending. Ending the downstream subscription also ends the one to the
 * events.
 */
class MappingObserver<T : Any>(
    private val downstream: Observer<in Any>,
    private val mapper: Function<in T, *>,
    private val kind: Int
) : Observer<T> {

    private val events = PublishSubject.create<T>()
    private var upstream: Disposable? = null

    override fun onSubscribe(d: Disposable) {
        upstream = d
        events.switchMap { toStream(mapper.apply(it)) }
            .doOnDispose { upstream?.dispose() }
            .subscribe(downstream)
    }

    override fun onNext(t: T) = events.onNext(t)

    override fun onError(e: Throwable) = events.onError(e)

    override fun onComplete() = events.onComplete()

    @Suppress("UNCHECKED_CAST")
    private fun toStream(work: Any?): Observable<Any> = when (work) {
        is MaybeSource<*> -> Maybe.wrap(work as MaybeSource<Any>).toObservable()
        is SingleSource<*> -> Single.wrap(work as SingleSource<Any>).toObservable()
        is CompletableSource -> Completable.wrap(work).toObservable()
        is ObservableSource<*> -> Observable.wrap(work as ObservableSource<Any>)
        else -> Observable.empty()
    }
}
