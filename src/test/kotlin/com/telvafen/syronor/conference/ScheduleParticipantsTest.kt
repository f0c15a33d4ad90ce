package com.telvafen.syronor.conference

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.contacts2.ContactItem
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import com.telvafen.syronor.contacts.ContactList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A new meeting's participants picker: the schedule screen opens it on the phone system's contacts, a
 * colleague picked there and added joins the meeting's participants, and saving sends them to the server.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleParticipantsTest {
    @Test
    fun colleaguePickedInThePickerIsSavedAsParticipant() {
        val meetings = MeetingList.open()
        val program = meetings.program
        try {
            val meetingsOnServer = program.server.state.meetings
            idleUntil { meetings.list.adapter.itemCount == 1 && meetings.list.binding!!.fab.isEnabled }
            meetings.list.binding!!.fab.performClick()
            val screen = meetings.screen<ScheduleFragment>()
            idleUntil { (screen.binding!!.txtScheduleName as TextView).text.isNotEmpty() }
            screen.binding!!.descriptionEdit.setText("Review")
            // The schedule screen's add-participants control (ScheduleFragmentObserver 24) opens the picker.
            screen.binding!!.removeButton.performClick()
            val picker = meetings.screen<ScheduleAddParticipantsFragment>()
            val list = picker.binding!!.contactList as ContactList
            val alice = { list.items.items.indexOfFirst { (it as ContactItem).contact.displayName == "Alice Archer" } }
            idleUntil { alice() >= 0 }
            val rows = list.views.contactsList as RecyclerView
            rows.measure(0, 0)
            rows.layout(0, 0, 1000, 4000)
            rows.findViewHolderForAdapterPosition(alice())!!.itemView.performClick()
            idleUntil { picker.addParticipantsViewModel.participants.value!!.size == 1 }

            picker.binding!!.floatingButton.performClick()
            idleUntil { meetings.activity.navController().currentDestination!!.id == R.id.scheduleFragment }
            val back = meetings.screen<ScheduleFragment>()
            back.binding!!.saveButton.performClick()
            idleUntil { meetingsOnServer.size == 2 }
            assertEquals("101", meetingsOnServer.values.last().participants)
        } finally {
            program.stop()
        }
    }
}
