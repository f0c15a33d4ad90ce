package com.telvafen.syronor.conference

import com.telvafen.syronor.tap
import android.widget.TextView
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing a meeting against the server stand-in: its row opens the schedule screen with the server's copy, and saving sends the change back. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @Test
    fun meetingOpensFromItsRowAndSavesTheChangeOnTheServer() {
        val meetings = MeetingList.open()
        val program = meetings.program
        try {
            val screen = meetings.openRow(0, 1)
            val meeting = program.server.state.meetings.values.single()
            val pin = screen.binding!!.txtScheduleName as TextView
            // The server's copy is loaded into the form (the PIN line shows its PIN for an existing meeting).
            idleUntil { pin.text.toString() == meeting.pin }

            screen.binding!!.descriptionEdit.setText("Planning")
            tap(screen.binding!!.saveButton)
            idleUntil { meeting.name == "Planning" && meetings.activity.navController().currentDestination!!.id == R.id.dest_meetings }
            assertEquals("Team meeting", meeting.description)
        } finally {
            program.stop()
        }
    }
}
