/*
 * Supplies, on demand, either the ViewModelStore or the default creation extras of a lazily
 * resolved ViewModelStoreOwner, chosen by a fixed integer selector. The instance is a
 * zero-argument function, so each call to invoke forces the Lazy owner and reads the current value
 * from it. Nothing is cached here beyond what the Lazy itself keeps.
 */
package app.forwarding

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Even selectors yield the owner's ViewModelStore; odd selectors yield its default
 * creation extras, or the empty extras when the owner provides none.
 */
class ViewModelAccessor(
    owner: Lazy<ViewModelStoreOwner>,
    @JvmField val selector: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Held as Any and cast back by lazyOwner on each read. The constructor accepts only a Lazy of
     * ViewModelStoreOwner and this val is never reassigned, so the cast always sees that same
     * object.
     */
    @JvmField
    val owner: Any = owner

    /**
     * At runtime only the Lazy type is checked, because the type argument is erased.
     */
    @Suppress("UNCHECKED_CAST")
    private val lazyOwner: Lazy<ViewModelStoreOwner>
        get() = owner as Lazy<ViewModelStoreOwner>

    /**
     * Reading lazyOwner.value inside a branch is what first resolves the owner, so constructing an
     * instance never touches it. Even selectors from 0 to 28 return the store. Every other value,
     * including negatives and anything above 28 such as 30, reaches else and returns extras.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> lazyOwner.value.viewModelStore
        // An owner that does not implement HasDefaultViewModelProviderFactory makes the safe cast
        // yield null, and the elvis then substitutes CreationExtras.Empty, so this branch never
        // returns null.
        1 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        2 -> lazyOwner.value.viewModelStore
        3 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        4 -> lazyOwner.value.viewModelStore
        5 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        6 -> lazyOwner.value.viewModelStore
        7 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        8 -> lazyOwner.value.viewModelStore
        9 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        10 -> lazyOwner.value.viewModelStore
        11 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        12 -> lazyOwner.value.viewModelStore
        13 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        14 -> lazyOwner.value.viewModelStore
        15 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        16 -> lazyOwner.value.viewModelStore
        17 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        18 -> lazyOwner.value.viewModelStore
        19 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        20 -> lazyOwner.value.viewModelStore
        21 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        22 -> lazyOwner.value.viewModelStore
        23 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        24 -> lazyOwner.value.viewModelStore
        25 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        26 -> lazyOwner.value.viewModelStore
        27 -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        // This is the last explicit store branch, so selector 29 falls through to else.
        28 -> lazyOwner.value.viewModelStore
        else -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
