package app.desktop

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.view.GravityCompat
import app.navigation.SwitchToSchedulesAction
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R

/**
 * The launcher's click listener; [kind] is the index DesktopFragmented gives each view: 0 to 10
 * the drawer's buttons (back, dialer, contacts, history, recordings, voicemail, queues, settings,
 * parked calls, lines, help), 11 and 12 the toolbar's status and queue views, 13 to 15 the drawer
 * header's profile, settings and logout views, 16 to 18 the tab bar's chats, meetings and apps
 * views (its calls and contacts tabs take 3 and 2). Clicks that start a stream go to the activity's
 * subjects, which onStart subscribes to.
 */
class DesktopClickListener(val activity: DesktopFragmented, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                activity.closeDrawer()
                activity.setText("")
            }
            2 -> {
                activity.closeDrawer()
                activity.switchToContacts()
            }
            3 -> {
                activity.closeDrawer()
                activity.switchToCallHistory()
            }
            5 -> {
                activity.closeDrawer()
                if (!activity.isCurrentDestination(R.id.dest_voicemails)) {
                    activity.keyguardCheck { activity.navController().navigate(R.id.dest_voicemails) }
                }
            }
            4 -> {
                activity.closeDrawer()
                if (!activity.isCurrentDestination(R.id.dest_recordings)) {
                    activity.keyguardCheck { activity.navController().navigate(R.id.dest_recordings) }
                }
            }
            // The queue views start the queue login dialog (DesktopResultConsumer kind 10, fed by
            // profileClicks); the header's profile picture opens the account choices (kind 17, fed by queueClicks).
            6, 12 -> activity.profileClicks.onNext(Unit)
            7, 14 -> {
                activity.closeDrawer()
                // Reselecting the settings screen navigates nowhere.
                if (!activity.isCurrentDestination(R.id.dest_settings)) {
                    activity.keyguardCheck { activity.navController().navigate(R.id.dest_settings) }
                }
            }
            8 -> activity.parkClicks.onNext(Unit)
            // Lines: the line's keep-active switch (keepActiveClicks: on turns the registration off, off explains and turns it on).
            9 -> activity.keepActiveClicks.onNext(Unit)
            10 -> {
                activity.closeDrawer()
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_help_desk))))
                } catch (e: ActivityNotFoundException) {
                    activity.logger.e(activity.tag, "Cannot find a browser to open the help page")
                }
            }
            11 -> activity.statusClicks.onNext(Unit)
            13 -> activity.queueClicks.onNext(Unit)
            16 -> {
                if (!activity.isCurrentDestination(R.id.conversationListFragment)) {
                    activity.keyguardCheck { activity.navController().navigate(R.id.action_switch_to_chat_list_direction) }
                }
            }
            17 -> {
                if (!activity.isCurrentDestination(R.id.dest_meetings)) {
                    activity.navigateWithDirection(activity.navController(), SwitchToSchedulesAction())
                }
            }
            18 -> activity.binding!!.drawerLayout.openDrawer(GravityCompat.START)
            else -> activity.logoutClicks.onNext(Unit)
        }
    }
}
