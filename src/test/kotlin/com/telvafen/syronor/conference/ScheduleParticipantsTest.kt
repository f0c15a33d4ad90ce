package com.telvafen.syronor.conference

import com.telvafen.syronor.tap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.ContactItem
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A meeting's participants picker: the schedule screen of a meeting opens it on the phone system's
 * contacts, a colleague picked there and added joins the meeting's participants, and saving sends
 * them to the server.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleParticipantsTest {
    @Test
    fun colleaguePickedInThePickerIsSavedAsParticipant() {
        val meetings = MeetingList.open()
        val program = meetings.program
        try {
            val meeting = program.server.state.meetings.values.single()
            val screen = meetings.openRow(0, 1)
            idleUntil { (screen.binding!!.txtScheduleName as TextView).text.toString() == meeting.pin }
            // The schedule screen's add-participants control (ScheduleFragmentObserver 24) opens the picker.
            idleUntil { screen.binding!!.removeButton.isShown }
            tap(screen.binding!!.removeButton)
            val picker = meetings.screen<ScheduleAddParticipantsFragment>()
            val list = picker.binding!!.contactList as ContactList
            val carol = { list.items.items.indexOfFirst { (it as ContactItem).contact.displayName == "Carol Cooper" } }
            idleUntil { carol() >= 0 }
            val rows = list.views.contactsList as RecyclerView
            rows.scrollToPosition(carol())
            idleUntil { rows.findViewHolderForAdapterPosition(carol()) != null }
            tap(rows.findViewHolderForAdapterPosition(carol())!!.itemView)
            idleUntil { picker.addParticipantsViewModel.participants.value!!.isNotEmpty() }

            // For a saved meeting the picker shows its Done button (the add button is the new meeting's).
            tap(picker.binding!!.extendedButton)
            idleUntil { meetings.activity.navController().currentDestination!!.id == R.id.scheduleFragment }
            val back = meetings.screen<ScheduleFragment>()
            tap(back.binding!!.saveButton)
            idleUntil { "103" in meeting.participants.split(",") }
        } finally {
            program.stop()
        }
    }
}
