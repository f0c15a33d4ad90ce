package app.shared

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribing a stream with an error handler and an item handler, under the schedule screen's name. */
object SubscribeHelpers {
    @JvmStatic
    fun subscribeWithHandler(source: ObservableSource<*>, onError: Any?, onNext: Any?): Disposable =
        RxSubscribe.subscribeWithHandlers(source, onError, onNext)
}
