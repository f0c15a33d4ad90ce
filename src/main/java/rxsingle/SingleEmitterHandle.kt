package rxsingle

import io.reactivex.rxjava3.core.SingleEmitter

/** RxJava's SingleEmitter under the name the code gives it. */
typealias SingleEmitterHandle = SingleEmitter<Any>

/** Ends the Single with [value]. */
fun SingleEmitterHandle.succeed(value: Any) = onSuccess(value)

/** Ends the Single with [error]; an error after the end goes to the global error handler. */
fun SingleEmitterHandle.fail(error: Throwable) = onError(error)
