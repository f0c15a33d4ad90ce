package observers

import io.reactivex.rxjava3.internal.observers.LambdaObserver

/** The observer that subscribe(onNext, onError, onComplete) returns (RxJava's LambdaObserver). */
typealias CallbackObserver = LambdaObserver<*>
