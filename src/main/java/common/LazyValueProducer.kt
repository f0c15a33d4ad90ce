package common

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Reads a view model's home from a lazily found owner (a navigation back stack entry): kind 5 gives
 * the owner's view model store, kind 6 its default creation extras, any other kind the owner.
 */
class LazyValueProducer<T>(private val owner: Lazy<Any?>, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val value = owner.value
        return when (kind) {
            5 -> (value as ViewModelStoreOwner).viewModelStore
            6 -> (value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            else -> value
        } as T
    }
}
