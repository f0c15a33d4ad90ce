package app.desktop

import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.navigation.NavigationView
import com.telvafen.syronor.R
import com.telvafen.widget.UserImage

/**
 * Looks up the navigation drawer's header views and menu items once, when constructed, so the
 * drawer's layout and menu must already hold these ids.
 */
class NavigationHeaderViews(
    navigationView: NavigationView
) {
    val userImage: UserImage = navigationView.getHeaderView(0).requireViewById(R.id.uerImage)
    val avatarView: AppCompatImageView = navigationView.getHeaderView(0).requireViewById(R.id.avatar_view)
    val nameView: TextView = navigationView.getHeaderView(0).requireViewById(R.id.nameView)
    val emailView: TextView = navigationView.getHeaderView(0).requireViewById(R.id.emailView)
    val statusView: TextView = navigationView.getHeaderView(0).requireViewById(R.id.statusView)
    val extraView: TextView = navigationView.getHeaderView(0).requireViewById(R.id.extraView)

    val profileItem: MenuItem = navigationView.menu.findItem(R.id.profile)
    val settingsItem: MenuItem = navigationView.menu.findItem(R.id.settings)
    val logoutItem: MenuItem = navigationView.menu.findItem(R.id.logout)
    val helpItem: MenuItem = navigationView.menu.findItem(R.id.help)
    /** The drawer's status entry; shown while the selected profile lets the user set a status (ActionMapper kind 6). */
    val statusItem: MenuItem = navigationView.menu.findItem(R.id.status)
    /** The drawer entry whose icon UiStateConsumer kind 8 switches between its two drawables; the menu has no other item for it. */
    val iconItem: MenuItem get() = profileItem

    /** The header's status icon, which follows the status of the selected profile. */
    val headerView: AppCompatImageView get() = avatarView

    /** The header's picture opens the profile; its two buttons open the settings and log out. */
    val profileView: View get() = userImage
    val settingsView: View = navigationView.getHeaderView(0).requireViewById(R.id.settings_button)
    val logoutView: View = navigationView.getHeaderView(0).requireViewById(R.id.logout_button)
}
