package app.forwarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * The destination screen's view model, fetched on first use from the store, factory and extras
 * that its providers hand out (ForwardServiceProvider kinds 1, 3 and 2, typed as Any there).
 */
class DestinationViewModelLazy<VM : ViewModel>(
    viewModelClass: KClass<VM>,
    store: () -> Any,
    factory: () -> Any,
    extras: () -> Any,
) : Lazy<VM> by ViewModelLazy(
    viewModelClass,
    { store() as ViewModelStore },
    { factory() as ViewModelProvider.Factory },
    { extras() as CreationExtras },
)
