package rxobservable

import io.reactivex.rxjava3.core.ObservableEmitter

/** RxJava's ObservableEmitter under the name the code gives it. */
typealias ObservableEmitterHandle = ObservableEmitter<Any>

/** Sends [value] downstream. */
fun ObservableEmitterHandle.emit(value: Any) = onNext(value)
