package app.callflow

import io.reactivex.rxjava3.functions.Consumer

/**
 * Error consumer that discards every throwable.
 */
object ThrowableIgnorer: Consumer<Throwable> {
    // Swallows the error without any handling.
    override fun accept(t: Throwable) {
    }
}
