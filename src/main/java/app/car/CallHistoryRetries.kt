package app.car

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/**
 * Retries a call-history load the way [handler] decides: its error stream of kind 1 gives the
 * delayed retry signals.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Single<T>.retryWhen(handler: CallHistoryRetryHandler): Single<T> =
    retryWhen(handler as Function<in Flowable<Throwable>, out Publisher<*>>)
