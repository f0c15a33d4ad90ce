package app.util

import io.reactivex.rxjava3.exceptions.Exceptions

/**
 * RxJava's fatal-error check under the short name the code calls it by: a rethrows [error] when it
 * is a fatal VirtualMachineError or LinkageError, and otherwise returns so the caller can report
 * it.
 */
object E4 {
    @JvmStatic
    fun a(error: Throwable) = Exceptions.throwIfFatal(error)
}
