package desktop

import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import com.telvafen.syronor.DesktopFragmented

/**
 * The launcher's back handling. It starts disabled; the activity enables it while the drawer is
 * open or the keypad holds state (stream case 18), so plain back presses keep their default
 * behaviour. [kind] 0 is the only kind the activity builds.
 */
class DesktopBackCallback(val kind: Int, private val activity: DesktopFragmented) : OnBackPressedCallback(false) {

    override fun handleOnBackPressed() {
        val binding = activity.binding
        if (binding != null && binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.closeDrawer()
            return
        }
        // Nothing of its own to close: the press goes on to the default handling, and the
        // callback is enabled again afterwards so the next press still comes here first.
        isEnabled = false
        activity.onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
