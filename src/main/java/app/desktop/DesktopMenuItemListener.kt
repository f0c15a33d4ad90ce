package app.desktop

import android.view.MenuItem
import com.telvafen.syronor.DesktopFragmented

/**
 * The launcher's toolbar menu items: [kind] 0 is the forwarding-profile item, whose click asks for
 * the profile status screen; any other kind is the overflow item, which opens the drawer through
 * DesktopFragmentedLambda's case 2. Every click counts as handled.
 */
class DesktopMenuItemListener(val activity: DesktopFragmented, val kind: Int) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> activity.statusClicks.onNext(Unit)
            else -> DesktopFragmentedLambda(activity, 2).invoke()
        }
        return true
    }
}
