package app.media2

import io.reactivex.rxjava3.subjects.Subject

/** Hands [value] to the subject's subscribers (the media code's name for onNext). */
internal fun <T : Any> Subject<T>.accept(value: T) = onNext(value)
