// Stand-in for androidx.lifecycle.HasDefaultViewModelProviderFactory (AndroidX lifecycle-viewmodel,
// served only from Google's repository).
package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

interface HasDefaultViewModelProviderFactory {
    val defaultViewModelProviderFactory: ViewModelProvider.Factory

    val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty
}
