package app.forwarding

import io.reactivex.rxjava3.subjects.Subject

// The short names this package's code calls RxJava's methods by.

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** Maps each value through [mapper] (map()). */
internal fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.C(
    mapper: io.reactivex.rxjava3.functions.Function<in T, *>
): io.reactivex.rxjava3.core.Observable<Any> = map { mapper.apply(it)!! }

/** The controller state's own-extension updates (the destination mapper's first stream). */
internal val app.chats.data.MyPhoneState.primaryUpdates:
    io.reactivex.rxjava3.core.Observable<com.telvafen.myphone.proto.MyExtensionInfo>
    get() = extensionStates

/** The controller state's system-parameter updates (the destination mapper's second stream). */
internal val app.chats.data.MyPhoneState.secondaryUpdates:
    io.reactivex.rxjava3.core.Observable<com.telvafen.myphone.proto.ResponseSystemParameters>
    get() = systemParamsUpdates
