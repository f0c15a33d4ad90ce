package app.chat2

import io.reactivex.rxjava3.subjects.Subject

// The short name this package's chat code pushes values to its subjects by.

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)
