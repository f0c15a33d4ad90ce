package com.telvafen.syronor.conference

import com.telvafen.syronor.tap
import android.widget.TextView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import app.contacts2.SelectedParticipant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Editing a meeting against the server stand-in: its row opens the schedule screen with the server's
 * copy, and saving sends the change back; its invitees are each one participant, an e-mail address
 * the contact that has it.
 */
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

    @Test
    fun meetingsEmailInviteesAreTheirContacts() {
        val program = LoggedInProgram.start()
        try {
            val meeting = program.server.state.meetings.values.single()
            // Besides 101 and 102: Alice (101) again by e-mail, Dana of the phonebook and a guest no contact has.
            meeting.emails = "alice@example.invalid,dana@example.invalid,guest@example.test"
            val screen = MeetingList.open(program).openRow(0, 1)
            idleUntil { (screen.binding!!.txtScheduleName as TextView).text.toString() == meeting.pin }
            // The opened meeting's participants, as the form saves them (a saved meeting's list shows its live conference).
            val form = screen.viewModel.state.blockingFirst()
            assertEquals(listOf("Alice Archer", "Bob Baker", "Dana Diaz", "guest"),
                form.participantsSubject.value!!.map { (it as SelectedParticipant).displayLabel })
        } finally {
            program.stop()
        }
    }
}
