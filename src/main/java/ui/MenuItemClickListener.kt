package ui

import android.view.MenuItem

/** A menu item's click listener that runs [action] and reports the click as handled. */
class MenuItemClickListener(val action: () -> Unit) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        action()
        return true
    }
}
