package app.rx.functions

import io.reactivex.rxjava3.functions.Supplier

/**
 * Hands back a failure held at construction, by kind: 22 gives [error] as it is (the upload
 * worker's failed step, to fail with once its clean-up has run).
 */
class ThrowableSupplier(private val kind: Int, private val error: Throwable) : Supplier<Throwable> {
    override fun get(): Throwable = when (kind) {
        22 -> error
        else -> throw IllegalStateException("Unknown throwable supplier kind $kind")
    }
}
