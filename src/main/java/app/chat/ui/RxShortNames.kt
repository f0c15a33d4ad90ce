package app.chat.ui

import io.reactivex.rxjava3.subjects.Subject

// The short name this package's chat code pushes values to its subjects by.

/** Pushes a value to the subject's observers (onNext). */
internal fun <T : Any> Subject<T>.l(value: T) = onNext(value)

/** The items that pass [predicate] (filter). */
internal fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.v(predicate: io.reactivex.rxjava3.functions.Predicate<in T>): io.reactivex.rxjava3.core.Observable<T> = filter(predicate)
