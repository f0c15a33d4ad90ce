package com.telvafen.syronor.conference

import com.telvafen.syronor.tap
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Creating a meeting: the list's add button opens the schedule screen on the server's new-meeting template; an end over a day after the start is refused with the limits message; Save refuses it without a name, and with one creates the meeting on the server (added to the calendar with no calendar app, its message stays over the list until OK). */
@RunWith(RobolectricTestRunner::class)
class ScheduleCreateTest {
    @Test
    fun addOpensTheServersTemplateAndSaveCreatesTheMeeting() {
        val screens = MeetingList.open()
        val program = screens.program
        try {
            val activity = screens.activity
            val host = screens.host
            val list = screens.list
            val meetings = program.server.state.meetings
            idleUntil { list.adapter.itemCount == 1 && list.binding!!.fab.isEnabled }
            tap(list.binding!!.fab)
            idleUntil { host.childFragmentManager.fragments.any { it is ScheduleFragment } }
            val screen = host.childFragmentManager.fragments.single { it is ScheduleFragment } as ScheduleFragment
            val pinLine = screen.binding!!.txtScheduleName as TextView
            // The template's pin, which no meeting on the server uses, fills the PIN line.
            idleUntil { pinLine.text.isNotEmpty() }
            val pin = pinLine.text.toString()
            assertTrue(meetings.values.none { it.pin == pin })
            // The start date row (its click opens the date picker) shows its word and the form's start date beside it.
            val startDate = screen.binding!!.joinView
            assertEquals(listOf("Start date"), com.telvafen.syronor.LauncherScreens.texts(startDate))
            idleUntil { startDate.width > 0 && screen.binding!!.txtStartDate.text.isNotEmpty() }
            // Yesterday picked as the start date is refused with the past-time message; the form keeps its start.
            val shownStart = screen.binding!!.txtStartDate.text.toString()
            tap(startDate)
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
            picker.updateDate(yesterday[Calendar.YEAR], yesterday[Calendar.MONTH], yesterday[Calendar.DAY_OF_MONTH])
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
            idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val message = ShadowDialog.getLatestDialog() as AlertDialog
            val shown = com.telvafen.syronor.LauncherScreens.texts(message.window!!.decorView)
            assertTrue("shown: $shown", "A meeting cannot start or end in the past" in shown)
            tap(message.getButton(DialogInterface.BUTTON_POSITIVE))
            assertEquals(shownStart, screen.binding!!.txtStartDate.text.toString())
            // An end picked a day after the form's end (over a day after the start) is cut to a day, with a message true of that limit.
            tap(screen.binding!!.muteView)
            val endPicker = ShadowDialog.getLatestDialog() as DatePickerDialog
            val nextDay = Calendar.getInstance().apply { set(endPicker.datePicker.year, endPicker.datePicker.month, endPicker.datePicker.dayOfMonth); add(Calendar.DAY_OF_MONTH, 1) }
            endPicker.updateDate(nextDay[Calendar.YEAR], nextDay[Calendar.MONTH], nextDay[Calendar.DAY_OF_MONTH])
            tap(endPicker.getButton(DialogInterface.BUTTON_POSITIVE))
            val limits = { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== message && it.isShowing } }
            idleUntil { limits() != null }
            val limitsShown = com.telvafen.syronor.LauncherScreens.texts(limits()!!.window!!.decorView)
            assertTrue("shown: $limitsShown", "A meeting lasts from 5 minutes to 24 hours" in limitsShown)
            tap(limits()!!.getButton(DialogInterface.BUTTON_POSITIVE))

            // Without a name, Save is refused with a message and nothing reaches the server.
            tap(screen.binding!!.saveButton)
            val dialog = { ShadowDialog.getLatestDialog() as? AlertDialog }
            idleUntil { dialog()?.isShowing == true }
            assertTrue(com.telvafen.syronor.LauncherScreens.texts(dialog()!!.window!!.decorView).contains("Enter a title"))
            assertEquals(1, meetings.size)
            tap(dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE))

            screen.binding!!.descriptionEdit.setText("Planning")
            // Added to the calendar (a new meeting's switch is on) on a phone with no calendar app: the message stays over the list until OK.
            assertTrue(screen.binding!!.remindSwitch.isChecked)
            tap(screen.binding!!.saveButton)
            idleUntil { meetings.size == 2 && activity.navController().currentDestination!!.id == R.id.dest_meetings }
            val created = meetings.values.last()
            assertEquals("Planning" to pin, created.name to created.pin)
            // The list shown again (a new view of the list screen) holds the created meeting.
            idleUntil { host.childFragmentManager.fragments.any { it is ScheduleListFragment && it.binding != null && it.adapter.items.any { row -> row.name == "Planning" } } }
            val noApp = dialog()!!
            assertEquals(true to true, noApp.isShowing to ("No app can open this" in com.telvafen.syronor.LauncherScreens.texts(noApp.window!!.decorView)))
            tap(noApp.getButton(DialogInterface.BUTTON_POSITIVE))
            idleUntil { !noApp.isShowing }
        } finally {
            program.stop()
        }
    }
}
