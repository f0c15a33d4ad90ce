package app.util

import io.reactivex.rxjava3.exceptions.Exceptions

/**
 * Lets a fatal error (a VirtualMachineError, LinkageError and the like) escape at once, as RxJava
 * does before it wraps an error in a callback; other errors are left to the caller.
 */
object CrashReporter {
    @JvmStatic
    fun report(error: Throwable) = Exceptions.throwIfFatal(error)
}
