package rxemitter

import io.reactivex.rxjava3.core.CompletableEmitter

/** RxJava's CompletableEmitter under the name the code gives it. */
typealias CompletableEmitterHandle = CompletableEmitter

/** Ends the Completable successfully. */
fun CompletableEmitterHandle.complete() = onComplete()
