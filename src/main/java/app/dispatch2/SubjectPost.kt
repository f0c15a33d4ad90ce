package app.dispatch2

import io.reactivex.rxjava3.subjects.Subject

/** Hands a value to the subject's subscribers (the name the task dispatch posts updates by). */
internal fun <T : Any> Subject<T>.post(value: T) = onNext(value)
