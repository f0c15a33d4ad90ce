package app.flow.completable

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * Runs side callbacks as a completable's signals pass: on an error, on subscription, on
 * completion and after it ends either way. RxJava's doOn* operators do the work.
 */
class FlowWrapper(
    private val source: CompletableSource,
    private val onError: Consumer<in Throwable>,
    private val onSubscribe: Consumer<in Disposable>,
    private val onComplete: Action,
    private val onAfterTerminate: Action,
) : Completable() {

    override fun subscribeActual(observer: CompletableObserver) {
        wrap(source)
            .doOnError(onError)
            .doOnSubscribe(onSubscribe)
            .doOnComplete(onComplete)
            .doAfterTerminate(onAfterTerminate)
            .subscribe(observer)
    }
}
