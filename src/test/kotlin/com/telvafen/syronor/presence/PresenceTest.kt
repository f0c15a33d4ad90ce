package com.telvafen.syronor.presence

import androidx.fragment.app.Fragment
import app.navigation.SwitchToPresenceDirection
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Team presence: the launcher's team screen lists the server's colleagues with their state and follows its changes. */
@RunWith(RobolectricTestRunner::class)
class PresenceTest {
    @Test
    fun teamShowsColleaguesAndFollowsTheirChanges() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            activity.navigateWithDirection(activity.navController(), SwitchToPresenceDirection(false))
            LoggedInProgram.idleUntil { current(activity) is PresenceFragment }
            val screen = current(activity) as PresenceFragment
            val members = { screen.adapter.items.associateBy { it.extensionNumber } }
            LoggedInProgram.idleUntil { "101" in members() }
            // Each colleague is listed once (the local groups are not joined a second time).
            val numbers = screen.adapter.items.map { it.extensionNumber }
            assertEquals(numbers.distinct(), numbers)
            // Available and busy colleagues are listed; the unregistered one (102) only once it registers.
            assertEquals("Alice Archer", members().getValue("101").displayName)
            assertTrue(members().getValue("103").status.isBusy)
            assertTrue("102" !in members())
            program.server.setPresence("102", 1, registered = true)
            LoggedInProgram.idleUntil { "102" in members() }
            assertTrue(members().getValue("102").status.isRegistered)
        } finally {
            program.stop()
        }
    }

    private fun current(activity: DesktopFragmented): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
