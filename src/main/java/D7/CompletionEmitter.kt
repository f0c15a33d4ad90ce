package D7

/** RxJava's Completable emitter under the short name the code uses. */
typealias CompletionEmitter = io.reactivex.rxjava3.core.CompletableEmitter
