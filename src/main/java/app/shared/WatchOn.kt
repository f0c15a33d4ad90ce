package app.shared

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * Subscribes for a fire-and-forget job: [onError] gets a failure, [onComplete] runs when the job
 * ends. The returned Disposable may be dropped; the job then runs to its end.
 */
fun Completable.watchOn(onError: (Throwable) -> Any?, onComplete: Action): Disposable =
    subscribe(onComplete, Consumer { error -> onError(error) })
