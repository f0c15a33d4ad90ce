package app.shared

import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes to a stream that only ends: [onError] gets its failure, [onComplete] its end. */
fun subscribeHandled(source: CompletableSource, onError: (Throwable) -> Unit, onComplete: () -> Unit): Disposable =
    Completable.wrap(source).subscribe({ onComplete() }, { onError(it) })

/**
 * Subscribes to a stream with an error handler and an item handler (each a Kotlin function or an
 * RxJava consumer); completion is ignored, as in FlowExtensions.subscribeBy.
 */
fun subscribeWithDefaults(source: ObservableSource<*>, onError: Any, onNext: Any, defaultsMask: Int): Disposable =
    FlowExtensions.subscribeBy(source, onError, onNext, defaultsMask)
