@file:JvmName("StreamSubscribe")

package shared

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Subscribes for the stream's side effects only: items are dropped and an error goes to
 * [onError] instead of the global error handler.
 */
fun <T : Any> Observable<T>.subscribeWithErrorHandler(onError: (Throwable) -> Any?): Disposable =
    subscribe({ }, { error -> onError(error) })
