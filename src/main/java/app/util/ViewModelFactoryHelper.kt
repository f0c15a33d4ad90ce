package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The ViewModel factory of a Hilt-style fragment. The view models the app builds by hand take
 * their members from the component themselves, so the fragment's default factory (which passes
 * the saved state and arguments) is used as it is.
 */
object ViewModelFactoryHelper {
    @JvmStatic
    fun getFragmentFactory(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory = delegate
}
