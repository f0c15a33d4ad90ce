// Stand-in for androidx.navigation.NavGraphViewModelLazyKt (AndroidX navigation-fragment, served only
// from Google's repository): a view model kept by the back stack entry of a navigation graph, so
// the fragments of that graph share it.
@file:JvmName("NavGraphViewModelLazyKt")

package androidx.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment

inline fun <reified VM : ViewModel> Fragment.navGraphViewModels(
    navGraphId: Int,
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> {
    val entry by lazy { NavHostFragment.findNavController(this).getBackStackEntry(navGraphId) }
    // Without a factory the fragment's own default factory makes the view model.
    return ViewModelLazy(
        VM::class,
        { entry.viewModelStore },
        factoryProducer ?: { defaultViewModelProviderFactory }
    )
}
