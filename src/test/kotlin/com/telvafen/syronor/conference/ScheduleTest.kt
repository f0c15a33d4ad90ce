package com.telvafen.syronor.conference

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Editing a meeting against the server stand-in: its row opens the schedule screen with the server's copy, and saving sends the change back. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @Test
    fun meetingOpensFromItsRowAndSavesTheChangeOnTheServer() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            activity.navController().navigate(R.id.switch_to_schedules, bundleOf("activeOnly" to false))
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            idleUntil { host.childFragmentManager.fragments.any { it is ScheduleListFragment } }
            val list = host.childFragmentManager.fragments.single() as ScheduleListFragment
            idleUntil { list.adapter.itemCount == 1 }
            val rows = list.binding!!.recyclerView as RecyclerView
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 1000)
            rows.getChildAt(0).performClick()
            idleUntil { host.childFragmentManager.fragments.any { it is ScheduleFragment } }
            val screen = host.childFragmentManager.fragments.single { it is ScheduleFragment } as ScheduleFragment
            val meeting = program.server.state.meetings.values.single()
            val name = screen.binding!!.txtScheduleName as TextView
            // The server's copy is loaded into the form (the name line shows its PIN for an existing meeting).
            idleUntil { name.text.toString() == meeting.pin }

            name.text = "Planning"
            screen.binding!!.saveButton.performClick()
            idleUntil { meeting.name == "Planning" && activity.navController().currentDestination!!.id == R.id.dest_meetings }
            assertEquals("Team meeting", meeting.description)
        } finally {
            program.stop()
        }
    }
}
