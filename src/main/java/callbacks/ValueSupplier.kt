package callbacks

import io.reactivex.rxjava3.functions.Supplier

/**
 * A supplier that builds its result (a lookup's Single) when asked; handed to Single.defer, so
 * the work starts only on subscription.
 */
fun interface ValueSupplier<T : Any> : Supplier<T> {
    override fun get(): T
}
