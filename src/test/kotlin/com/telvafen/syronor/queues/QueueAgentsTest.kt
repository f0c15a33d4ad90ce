/*
 * Opens the queue management screen for queue 800 in a signed-in activity and checks its agent
 * list. The list must show two rows, the test extension first and extension 101 second with the
 * member's name in its title. A search then narrows it to 101 alone. Navigation passes
 * QueueManagementFragmentArgs as a bundle, and every check waits with idleUntil because the agents
 * arrive from the server asynchronously.
 */
package com.telvafen.syronor.queues

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import phoneserver.PhoneServer
import queues.QueueManagementFragmentArgs

/** The queue management screen shows the agents of the opened queue, the user's own row first, with the members' names. */
@RunWith(RobolectricTestRunner::class)
class QueueAgentsTest {
    @Test
    fun agentsOfTheOpenedQueueShow() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            // The destination is reached through the nav controller with its arguments bundled, as
            // the app's own navigation would pass them.
            activity.navController().navigate(R.id.QUEUE_MANAGEMENT, QueueManagementFragmentArgs(800, "800").toBundle())
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            idleUntil { host.childFragmentManager.fragments.any { it is QueueManagementFragment } }
            val screen = host.childFragmentManager.fragments.single() as QueueManagementFragment
            // Waiting for exactly two rows, rather than any rows, makes sure the list has settled
            // before it is read.
            idleUntil { screen.agentAdapter!!.itemCount == 2 }
            val rows = screen.agentAdapter!!.agentItems
            assertEquals(listOf(PhoneServer.TEST_EXTENSION, "101"), rows.map { it.number })
            assertEquals("Alice Archer 101", rows[1].title)

            // Typing in the agent search keeps only the agents it names.
            screen.binding!!.agentSearch.searchView.textInput.setText("Alice")
            // The search filter applies asynchronously, so the new count is awaited before the
            // rows are read again.
            idleUntil { screen.agentAdapter!!.itemCount == 1 }
            assertEquals(listOf("101"), screen.agentAdapter!!.agentItems.map { it.number })
        } finally {
            program.stop()
        }
    }
}
