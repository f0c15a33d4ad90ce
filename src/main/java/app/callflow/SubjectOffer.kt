package app.callflow

import io.reactivex.rxjava3.subjects.Subject

/** Publishes [value] to the subject's subscribers (the response handlers' name for onNext). */
internal fun <T : Any> Subject<T>.offer(value: T) = onNext(value)
