/*
 * Reads one view-model-related property from a lazily resolved navigation back stack entry. The
 * tag chooses between the view model store, the default creation extras and the default factory.
 */
package app.chatlist

import androidx.navigation.NavBackStackEntry

class ViewModelAccessor(
    private val lazy: Lazy<NavBackStackEntry>,
    private val tag: Int,
) : (() -> Any?) {

    override fun invoke(): Any? {
        // The entry is resolved through the lazy when first needed, and per the Lazy contract its
        // value then stays the same for later calls.
        val entry = lazy.value
        // Tags 4, 9 and 20 return the factory, as does every tag outside 0 to 26, negatives
        // included. The other tags alternate between store and extras as listed.
        val result = when (tag) {
            0 -> entry.viewModelStore
            1 -> entry.defaultViewModelCreationExtras
            2 -> entry.viewModelStore
            3 -> entry.defaultViewModelCreationExtras
            4 -> entry.defaultViewModelProviderFactory
            5 -> entry.viewModelStore
            6 -> entry.defaultViewModelCreationExtras
            7 -> entry.viewModelStore
            8 -> entry.defaultViewModelCreationExtras
            9 -> entry.defaultViewModelProviderFactory
            10 -> entry.viewModelStore
            11 -> entry.defaultViewModelCreationExtras
            12 -> entry.viewModelStore
            13 -> entry.defaultViewModelCreationExtras
            14 -> entry.viewModelStore
            15 -> entry.defaultViewModelCreationExtras
            16 -> entry.viewModelStore
            17 -> entry.defaultViewModelCreationExtras
            18 -> entry.viewModelStore
            19 -> entry.defaultViewModelCreationExtras
            20 -> entry.defaultViewModelProviderFactory
            21 -> entry.viewModelStore
            22 -> entry.defaultViewModelCreationExtras
            23 -> entry.viewModelStore
            24 -> entry.defaultViewModelCreationExtras
            25 -> entry.viewModelStore
            26 -> entry.defaultViewModelCreationExtras
            else -> entry.defaultViewModelProviderFactory
        }
        return result
    }
}
