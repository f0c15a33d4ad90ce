package rx

import io.reactivex.rxjava3.core.CompletableOnSubscribe

/** RxJava's CompletableOnSubscribe under the name the code gives it: starts a Completable's work. */
typealias CompletableStart = CompletableOnSubscribe
