package observables

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * A subscription to [source] with its three callbacks, made when [subscribe] is called (the chat
 * list's adapter subscribes its event streams on attach and keeps the handles to dispose).
 */
class SubscriptionBuilder<T : Any>(
    private val source: Observable<T>,
    private val onNext: Consumer<in T>,
    private val onError: Consumer<in Throwable>,
    private val onComplete: Action
) {
    fun subscribe(): Disposable = source.subscribe(onNext, onError, onComplete)
}
