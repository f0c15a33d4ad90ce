/*
 * Opens queue management for queue 800 and checks that the screen lists as many queues as the
 * server state holds. It then logs the user's own extension out of the queues and back in by
 * tapping the screen's two status texts. The effect of each tap is read from the server's record
 * for that extension (queueStatus). The log-out step also checks that the toast shows the
 * logged-out agent state string.
 */
package com.telvafen.syronor.queues

import com.telvafen.syronor.tap
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import phoneserver.PhoneServer
import queues.QueueManagementFragmentArgs

/** Queue management against the server stand-in: the screen lists the server's queues and logs the user out of and into them. */
@RunWith(RobolectricTestRunner::class)
class QueueManagementTest {
    @Test
    fun screenListsTheQueuesAndLogsTheUserOutAndIn() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            activity.navController().navigate(R.id.QUEUE_MANAGEMENT, QueueManagementFragmentArgs(800, "800").toBundle())
            idleUntil { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.any { it is QueueManagementFragment } }
            val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.fragments.single() as QueueManagementFragment
            // The row count is compared with the server's queue list, so the test follows whatever
            // queues the server defines.
            idleUntil { screen.queueAdapter!!.itemCount == program.server.state.queues.size }

            // me is the server's record for the user's extension; its queueStatus changes only
            // once the app's request reaches the server.
            val me = program.server.state.extensions.getValue(PhoneServer.TEST_EXTENSION)
            // secondText logs the user out, and the wait needs both the server status to turn
            // false and a toast to have been shown.
            tap(screen.binding!!.secondText)
            idleUntil { !me.queueStatus && ShadowToast.getTextOfLatestToast() != null }
            assertEquals(activity.getString(R.string.agent_state_logged_out), ShadowToast.getTextOfLatestToast())
            // firstText logs the user back in, which shows as queueStatus turning true again.
            tap(screen.binding!!.firstText)
            idleUntil { me.queueStatus }
        } finally {
            program.stop()
        }
    }
}
