/*
 * Drives the status flow against the server held by the program from LoggedInProgram.start: wait
 * for my profiles, fire the status click, tap the Away row's button, then check the server's
 * extension record and that the status screen closes. Every step that depends on loading,
 * navigation or a server reply is polled with LoggedInProgram.idleUntil, and program.stop sits in
 * finally so a failing step still shuts the program down.
 */
package com.telvafen.syronor.forwarding.fwprofileslist

import com.telvafen.syronor.tap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** My status: the launcher's status button lists the forwarding profiles; setting one changes the status on the server. */
@RunWith(RobolectricTestRunner::class)
class ChangeProfileStatusTest {
    @Test
    fun statusButtonListsProfilesAndSetsTheChosenOne() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            // The status click is sent only after at least one profile is known, so the screen
            // opens with something to list.
            LoggedInProgram.idleUntil { activity.myPhone.state.myInfo.myProfiles.itemsCount > 0 }
            activity.statusClicks.onNext(Unit)
            LoggedInProgram.idleUntil { current(activity) is ChangeProfileStatusFragment }
            val screen = current(activity) as ChangeProfileStatusFragment
            LoggedInProgram.idleUntil { screen.adapter.profiles.any { it.name == "Away" } }
            val away = screen.adapter.profiles.indexOfFirst { it.name == "Away" }
            val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler)!!
            // A RecyclerView binds holders only for laid-out positions, so the row is scrolled
            // into view and its holder awaited before the tap.
            list.scrollToPosition(away)
            LoggedInProgram.idleUntil { list.findViewHolderForAdapterPosition(away) != null }
            // The tap goes to the row's button_6 view, not the whole row.
            tap(list.findViewHolderForAdapterPosition(away)!!.itemView.findViewById<android.view.View>(R.id.button_6)!!)
            // Choosing Away is expected to set extension 100's profile id to 2 on the server.
            LoggedInProgram.idleUntil { program.server.state.extensions.getValue("100").profileId == 2 }
            LoggedInProgram.idleUntil { current(activity) !is ChangeProfileStatusFragment }
        } finally {
            program.stop()
        }
    }

    /**
     * The screen shown in the nav host: its primary navigation fragment, or else the last child
     * fragment added.
     */
    private fun current(activity: DesktopFragmented): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
