@file:JvmName("SubscribeSafely")

package app.shared

import app.tuple.Ignore
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Subscribes [onNext] to this stream with an error consumer, so an error ends the
 * subscription through [onError] instead of reaching RxJava's global error handler.
 */
@JvmName("subscribeSafelyOn") // the extension and the plain form would share one JVM signature
fun <T : Any> Observable<T>.subscribeSafely(
    onNext: Consumer<in T>,
    onError: Consumer<in Throwable> = Ignore
): Disposable = subscribe(onNext, onError)

/** [subscribeSafely] in the form that takes the stream first. */
fun <T : Any> subscribeSafely(
    source: Observable<T>,
    onNext: Consumer<in T>,
    onError: Consumer<in Throwable> = Ignore
): Disposable = source.subscribeSafely(onNext, onError)
