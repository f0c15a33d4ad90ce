/*
 * Acts as a no-argument function that returns either the view-model store of an owner or its
 * creation extras. The integer fixed at construction picks which one. Because the return type is
 * Any, each caller has to know which kind of object its code produces.
 */
package app.callhistory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import app.functional.LazyValue
import androidx.lifecycle.viewmodel.CreationExtras.Empty as EmptyExtras

/**
 * The owner is fetched through vm.value on every call, not once at construction. For method, even
 * values from 0 to 28 select the viewModelStore. Any other value, whether odd, negative or above
 * 28, selects creation extras.
 */
class ViewModelAccessor(val vm: LazyValue<ViewModelStoreOwner>, val method: Int) : () -> Any {

    /**
     * Callers must cast the result to ViewModelStore or CreationExtras to match the code they
     * passed. For example, method 12 yields the store, while 13, 30 and -1 all reach the extras
     * branch.
     */
    override operator fun invoke(): Any {
        return when(method) {
            0 -> vm.value.viewModelStore
            // An owner that implements HasDefaultViewModelProviderFactory supplies its own
            // defaultViewModelCreationExtras. Any other owner gets CreationExtras.Empty. The same
            // rule holds for every odd code below and for the else branch.
            1 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            2 -> vm.value.viewModelStore
            3 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            4 -> vm.value.viewModelStore
            5 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            6 -> vm.value.viewModelStore
            7 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            8 -> vm.value.viewModelStore
            9 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            10 -> vm.value.viewModelStore
            11 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            12 -> vm.value.viewModelStore
            13 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            14 -> vm.value.viewModelStore
            15 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            16 -> vm.value.viewModelStore
            17 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            18 -> vm.value.viewModelStore
            19 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            20 -> vm.value.viewModelStore
            21 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            22 -> vm.value.viewModelStore
            23 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            24 -> vm.value.viewModelStore
            25 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            26 -> vm.value.viewModelStore
            27 -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
            // 28 is the highest code that maps to the store. Anything larger falls to the else
            // branch and returns extras.
            28 -> vm.value.viewModelStore
            else -> vm.value.let { if (it is HasDefaultViewModelProviderFactory) it.defaultViewModelCreationExtras else EmptyExtras }
        }
    }
}
