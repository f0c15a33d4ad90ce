package app.util

import io.reactivex.Observable

/**
 * Each value starts the request [action] gives for it (an RxJava 3 Single), dropping the request
 * of the previous value still running; the request's result is emitted on this (RxJava 2) stream.
 */
fun <T : Any> Observable<T>.switchMapToAction(
    action: (T) -> io.reactivex.rxjava3.core.SingleSource<*>,
): Observable<Any> =
    switchMap { value ->
        Observable.create<Any> { emitter ->
            val request = io.reactivex.rxjava3.core.Single.wrap(action(value))
                .subscribe({ result -> emitter.onNext(result as Any); emitter.onComplete() }, { error -> emitter.tryOnError(error) })
            emitter.setCancellable { request.dispose() }
        }
    }
