package app.chat

import io.reactivex.rxjava3.core.Observable

// The short names this package's code calls RxJava's methods by.

/**
 * Drops the first value (skip(1)): a nested message watch starts with its scan's empty seed state,
 * which must not replace the messages loaded so far.
 */
internal fun <T : Any> Observable<T>.r(): Observable<T> = skip(1)
