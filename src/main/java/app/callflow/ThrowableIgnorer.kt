package app.callflow

/**
 * Error consumer that discards every throwable.
 */
object ThrowableIgnorer: y7.e_2<Throwable> {
    // Swallows the error without any handling.
    override fun accept(t: Throwable) {
    }
}
