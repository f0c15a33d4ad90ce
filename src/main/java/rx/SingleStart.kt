package rx

import io.reactivex.rxjava3.core.SingleOnSubscribe

/** RxJava's SingleOnSubscribe under the name the code gives it: starts a Single's work. */
typealias SingleStart = SingleOnSubscribe<Any>
