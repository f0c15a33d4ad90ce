package common

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.dispatch4.ErrorDialogs

/** The small fragment helpers the share and chat screens call: a short toast and a safe navigation. */
object FragmentExtensions {

    /** Shows the string [messageResId] as a short toast in the fragment's context. */
    @JvmStatic
    fun showToast(fragment: Fragment, messageResId: Int) {
        Toast.makeText(fragment.requireContext(), messageResId, Toast.LENGTH_SHORT).show()
    }

    /** Navigates to [directions], ignoring a navigation that the current destination cannot make. */
    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections, navOptions: NavOptions?) {
        ErrorDialogs.safeNavigate(navController, directions, navOptions)
    }
}
