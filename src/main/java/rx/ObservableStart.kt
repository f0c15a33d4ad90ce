package rx

import io.reactivex.rxjava3.core.ObservableOnSubscribe

/** RxJava's ObservableOnSubscribe under the name the code gives it: starts an Observable's work. */
typealias ObservableStart = ObservableOnSubscribe<Any>
