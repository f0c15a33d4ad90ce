package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Reads a lazily resolved view-model owner for createViewModelLazy: kind 23 gives its
 * ViewModelStore, kind 24 (and any other) its default creation extras, or the empty extras when
 * the owner has none. The owner is resolved on the first call.
 */
class ViewModelOwnerProducer<T>(private val owner: Lazy<Any>, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        val storeOwner = owner.value as ViewModelStoreOwner
        return when (kind) {
            23 -> storeOwner.viewModelStore
            else -> (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        } as T
    }
}
