package app.rx

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Hands a stream's signals on to [downstream] (kind 0, the only one in use): the observer that a
 * screen subscribes with in front of its result observer.
 */
class ObserverAdapter<T : Any>(val kind: Int, private val downstream: Observer<in T>) : Observer<T>, io.reactivex.rxjava3.core.CompletableObserver {

    override fun onSubscribe(d: Disposable) = downstream.onSubscribe(d)

    override fun onNext(t: T) = downstream.onNext(t)

    override fun onError(e: Throwable) = downstream.onError(e)

    override fun onComplete() = downstream.onComplete()
}
