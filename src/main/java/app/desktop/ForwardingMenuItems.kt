/*
 * Looks up the forwarding menu items by id and gives two of them the toolbar-button layout as
 * their action view, keeping each one's ImageView. ActionMapper kinds 5, 7 and 9 read these
 * fields.
 */
package app.desktop

import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import com.telvafen.syronor.R

class ForwardingMenuItems(menu: Menu) {
    val firstItem: MenuItem = menu.findItem(R.id.action_forwardingFirstItem)
    val secondItem: MenuItem = menu.findItem(R.id.action_forwardingSecondItem)

    val firstActionItem: MenuItem = menu.findItem(R.id.action_first)

    val thirdItem: MenuItem = menu.findItem(R.id.action_forwardingThirdItem)

    val firstIcon: ImageView

    val secondIcon: ImageView

    init {
        firstActionItem.setActionView(R.layout.menu_toolbar_buttons)
        secondItem.setActionView(R.layout.menu_toolbar_buttons)

        // The action views must be set before this lookup; a missing view or image throws at
        // construction.
        firstIcon = firstActionItem.actionView!!.findViewById<ImageView>(R.id.iv_menuItem)!!
        secondIcon = secondItem.actionView!!.findViewById<ImageView>(R.id.iv_menuItem)!!
    }
}
