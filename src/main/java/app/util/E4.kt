package app.util

import io.reactivex.rxjava3.exceptions.Exceptions

/** Rx error helper: rethrows at once the errors that must never be caught (VM errors and such). */
object E4 {
    @JvmStatic
    fun a(error: Throwable) = Exceptions.throwIfFatal(error)
}
