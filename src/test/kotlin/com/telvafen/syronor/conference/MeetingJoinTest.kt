package com.telvafen.syronor.conference

import com.telvafen.syronor.tap
import android.content.Intent
import android.widget.TextView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Joining a web meeting from the meetings list: its schedule screen's join button, shown beside the meeting's name box, opens the meeting's link in the browser by intent. */
@RunWith(RobolectricTestRunner::class)
class MeetingJoinTest {
    @Test
    fun webMeetingOpensItsLinkInTheBrowser() {
        val program = LoggedInProgram.start()
        try {
            val meeting = program.server.state.meetings.values.single()
            meeting.webLink = "https://meet.example.test/join/${meeting.pin}"
            val meetings = MeetingList.open(program)
            val screen = meetings.openRow(0, 1)
            idleUntil { (screen.binding!!.txtScheduleName as TextView).text.toString() == meeting.pin }
            // The name box shows the meeting's name (the PIN line its PIN), and the scheduled meeting's join button shows.
            assertEquals(meeting.name, screen.binding!!.descriptionEdit.text.toString())
            assertTrue(screen.binding!!.submitButton.isShown)

            tap(screen.binding!!.submitButton)
            var opened: Intent? = null
            idleUntil { shadowOf(meetings.activity).nextStartedActivity?.also { opened = it } != null }
            assertEquals(Intent.ACTION_VIEW to meeting.webLink, opened!!.action to opened!!.dataString)
        } finally {
            program.stop()
        }
    }
}
