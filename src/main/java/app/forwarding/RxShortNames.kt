package app.forwarding

import io.reactivex.rxjava3.subjects.Subject

// The short names this package's code calls RxJava's methods by.

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)
