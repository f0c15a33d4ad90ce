package app.contacts.lambdas

import io.reactivex.rxjava3.subjects.Subject

// The stream handlers of this package push into their subjects by the short name l (onNext).

/** Hands [value] to the subject's observers (its onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** Maps the single's value through [mapper] (its map, under the short name h). */
internal fun <T : Any> io.reactivex.rxjava3.core.Single<T>.h(mapper: (Any?) -> Any?): io.reactivex.rxjava3.core.Single<Any> =
    map { mapper(it)!! }
