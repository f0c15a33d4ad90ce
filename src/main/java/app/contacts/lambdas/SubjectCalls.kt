package app.contacts.lambdas

import io.reactivex.rxjava3.subjects.Subject

// The stream handlers of this package push into their subjects by the short name l (onNext).

/** Hands [value] to the subject's observers (its onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)
