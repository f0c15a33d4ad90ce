package app.shared

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Subscribing helpers that take the handlers in the order their callers give them. */
object RxSubscriptions {

    /** Subscribes to [source]: [onError] gets a failure, [onComplete] runs when it is done. */
    @JvmStatic
    fun subscribeBy(source: Completable, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
        source.subscribe(onComplete, onError)
}
