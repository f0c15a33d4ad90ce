package com.telvafen.syronor.conference

import com.telvafen.syronor.tap
import com.telvafen.syronor.assertOnScreen
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telvafen.syronor.LauncherScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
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
 * them to the server. A colleague with two numbers that may both be picked is asked which one. A
 * number typed in the picker's search is offered on the row under it. A new meeting opens the picker
 * too, and saves the colleague picked there.
 */
@RunWith(RobolectricTestRunner::class)
class ScheduleParticipantsTest {
    @Test
    fun colleaguePickedInThePickerIsSavedAsParticipant() {
        val meetings = MeetingList.open()
        val program = meetings.program
        try {
            val meeting = program.server.state.meetings.values.single()
            val picker = pickCarol(meetings)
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

    @Test
    fun aColleagueWithTwoNumbersIsAskedWhichAndTheChosenOneIsTheParticipant() {
        val meetings = MeetingList.open()
        try {
            // Added to the calendar, the meeting takes numbers too: Carol's extension and mobile are both offered.
            val picker = pickCarol(meetings) { tap(it.binding!!.remindSwitch) }
            val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
            idleUntil { dialog()?.isShowing == true }
            val shown = dialog()!!.window!!.decorView
            assertTrue(LauncherScreens.texts(shown).contains("How do you want to contact Carol Cooper?"))
            val choices = shown.findViewById<ListView>(android.R.id.list)!!
            assertOnScreen(choices)
            tap(choices.getChildAt((0 until choices.childCount).single { LauncherScreens.texts(choices.getChildAt(it)).contains("+15550103") }))
            tap(shown.findViewById<Button>(R.id.root)!!)
            idleUntil { picker.addParticipantsViewModel.participants.value!!.isNotEmpty() }
            val carol = picker.addParticipantsViewModel.participants.value!!.single()
            assertEquals("Carol Cooper", carol.contact!!.displayName)
            assertEquals(listOf("+15550103", "carol@example.invalid"), carol.selectedEntries.map { it.value })
        } finally {
            meetings.program.stop()
        }
    }

    @Test
    fun aTypedOutsideNumberIsOfferedAndTappedBecomesAParticipant() {
        val meetings = MeetingList.open()
        try {
            // Added to the calendar, the meeting takes numbers (off it, e-mail addresses only).
            val picker = openPicker(meetings) { tap(it.binding!!.remindSwitch) }
            val list = picker.binding!!.contactList as ContactList
            val label = list.views.lblCallNumber
            list.views.searchInput.textInput.setText("+49 30 5550 9876")
            idleUntil { label.isShown && label.text.toString() == "+49 30 5550 9876" }
            tap(list.views.rawInputView)
            idleUntil { picker.addParticipantsViewModel.participants.value!!.any { p -> p.selectedEntries.any { it.value == "+49 30 5550 9876" } } }
            // The search is cleared for the next entry, and blank text offers no number.
            list.views.searchInput.textInput.setText("  ")
            idleUntil { !label.isShown }
        } finally {
            meetings.program.stop()
        }
    }

    @Test
    fun aNewMeetingsAddParticipantsOpensThePickerAndThePickedColleagueIsSaved() {
        val meetings = MeetingList.open()
        val program = meetings.program
        try {
            idleUntil { meetings.list.adapter.itemCount == 1 && meetings.list.binding!!.fab.isEnabled }
            tap(meetings.list.binding!!.fab)
            val screen = meetings.screen<ScheduleFragment>()
            // Both of the new meeting's Add participants controls are there; the row opens the picker.
            idleUntil { screen.binding!!.removeButton.isShown }
            // Kept off the calendar, the meeting takes Carol without asking for one of her numbers.
            tap(screen.binding!!.remindSwitch)
            tap(screen.binding!!.startDateLayout)
            val picker = tapCarol(meetings)
            idleUntil { picker.addParticipantsViewModel.participants.value!!.isNotEmpty() }
            // A new meeting's picker adds with its add button.
            tap(picker.binding!!.floatingButton)
            idleUntil { meetings.activity.navController().currentDestination!!.id == R.id.scheduleFragment }
            val back = meetings.screen<ScheduleFragment>()
            back.binding!!.descriptionEdit.setText("Planning")
            tap(back.binding!!.saveButton)
            idleUntil { program.server.state.meetings.size == 2 }
            assertEquals("103", program.server.state.meetings.values.last().participants)
        } finally {
            program.stop()
        }
    }

    /** Opens the only meeting's participants picker (after [before] on its schedule screen) and taps Carol Cooper there. */
    private fun pickCarol(meetings: MeetingList, before: (ScheduleFragment) -> Unit = {}): ScheduleAddParticipantsFragment {
        openPicker(meetings, before)
        return tapCarol(meetings)
    }

    /** Opens the only meeting's participants picker, after [before] on its schedule screen. */
    private fun openPicker(meetings: MeetingList, before: (ScheduleFragment) -> Unit): ScheduleAddParticipantsFragment {
        val meeting = meetings.program.server.state.meetings.values.single()
        val screen = meetings.openRow(0, 1)
        idleUntil { (screen.binding!!.txtScheduleName as TextView).text.toString() == meeting.pin }
        // The schedule screen's add-participants control (ScheduleFragmentObserver 24) opens the picker.
        idleUntil { screen.binding!!.removeButton.isShown }
        before(screen)
        tap(screen.binding!!.removeButton)
        return meetings.screen()
    }

    /** Taps Carol Cooper in the participants picker that is open. */
    private fun tapCarol(meetings: MeetingList): ScheduleAddParticipantsFragment {
        val picker = meetings.screen<ScheduleAddParticipantsFragment>()
        val list = picker.binding!!.contactList as ContactList
        val carol = { list.items.items.indexOfFirst { (it as ContactItem).contact.displayName == "Carol Cooper" } }
        idleUntil { carol() >= 0 }
        val rows = list.views.contactsList as RecyclerView
        rows.scrollToPosition(carol())
        idleUntil { rows.findViewHolderForAdapterPosition(carol()) != null }
        tap(rows.findViewHolderForAdapterPosition(carol())!!.itemView)
        return picker
    }
}
