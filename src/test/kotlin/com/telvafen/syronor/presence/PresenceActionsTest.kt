package com.telvafen.syronor.presence

import com.telvafen.syronor.tap
import com.telvafen.syronor.longPress
import com.telvafen.syronor.LauncherScreens
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.MenuItem
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import android.telecom.TelecomManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.navigation.SwitchToPresenceDirection
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.chats.ChatFragment
import com.telvafen.syronor.dialer.DialerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Team presence: a colleague made a favorite from their row's menu is said so once; their chat button opens the
 * conversation with them; back on the team list (shown again, without the favorite's message again), a tap on their row calls them (the keypad's action with no calls) and shows the dialer.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class PresenceActionsTest {
    @Test
    fun chatButtonOpensTheConversationAndATapCallsThem() {
        LoggedInProgram.enableTelecom()
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().visible().get()
            activity.navigateWithDirection(activity.navController(), SwitchToPresenceDirection(false))
            val alice = program.server.state.conversations.values.first { it.party == "101" }
            // Alice made a favorite from her row's menu, and the screen says so
            longPress(row(activity, "101"))
            val menu = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            menu.performItemClick(null, (0 until menu.adapter.count).single { (menu.adapter.getItem(it) as MenuItem).title == "Add to favorites" }, 0)
            val message = { ShadowDialog.getLatestDialog() as AlertDialog }
            LoggedInProgram.idleUntil { message().isShowing && LauncherScreens.texts(message().window!!.decorView).any { "Added to favorites" in it } }
            tap(message().getButton(DialogInterface.BUTTON_POSITIVE))
            tap(row(activity, "101").findViewById<View>(R.id.chat_button)!!)
            LoggedInProgram.idleUntil { (current(activity) as? ChatFragment)?.chatId == alice.id }
            activity.onBackPressedDispatcher.onBackPressed()
            // back on the team list, the favorite's message is not shown again
            LoggedInProgram.idleUntil { (current(activity) as? PresenceFragment)?.binding != null }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertFalse(message().isShowing)
            tap(row(activity, "101"))
            LoggedInProgram.idleUntil { current(activity) is DialerFragment }
            val telecom = shadowOf(activity.getSystemService(TelecomManager::class.java))
            LoggedInProgram.idleUntil { telecom.allOutgoingCalls.isNotEmpty() }
            assertEquals("101", telecom.onlyOutgoingCall.address.schemeSpecificPart)
        } finally {
            program.stop()
        }
    }

    /** The row of the colleague with [number] on the team screen, once it lists them. */
    private fun row(activity: DesktopFragmented, number: String): View {
        LoggedInProgram.idleUntil { (current(activity) as? PresenceFragment)?.adapter?.items?.any { it.extensionNumber == number } == true }
        val screen = current(activity) as PresenceFragment
        val position = screen.adapter.items.indexOfFirst { it.extensionNumber == number }
        val list = screen.binding!!.teamList as RecyclerView
        list.scrollToPosition(position)
        LoggedInProgram.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun current(activity: DesktopFragmented): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
