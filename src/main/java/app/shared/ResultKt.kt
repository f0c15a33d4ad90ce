/*
 * Wraps an exception in a Failure, and rethrows the stored exception when a value turns out to be
 * a Failure.
 */
@file:JvmName("ResultKt")

package app.shared

import app.functional.Failure

@Suppress("NOTHING_TO_INLINE")
inline fun failure(exception: Throwable) = Failure(exception)

@Suppress("NOTHING_TO_INLINE")
inline fun Any?.throwOnFailure() {
    if (this is Failure) throw exception
}
