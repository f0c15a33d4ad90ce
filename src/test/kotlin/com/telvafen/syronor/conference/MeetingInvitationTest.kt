package com.telvafen.syronor.conference

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import android.widget.TextView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A meeting's invitation: saving a meeting the user adds to the calendar hands the calendar app the
 * meeting with its invitees' e-mail addresses (the server's invitation e-mails of the meeting).
 */
@RunWith(RobolectricTestRunner::class)
class MeetingInvitationTest {
    @Test
    fun savedMeetingGoesToTheCalendarWithItsInviteesEmails() {
        val program = LoggedInProgram.start()
        try {
            val meeting = program.server.state.meetings.values.single()
            meeting.emails = "carol@example.test"
            val meetings = MeetingList.open(program)
            // A calendar app on the phone takes event inserts.
            val calendar = ComponentName("org.example.calendar", "org.example.calendar.Insert")
            shadowOf(meetings.activity.packageManager).addActivityIfNotPresent(calendar)
            shadowOf(meetings.activity.packageManager).addIntentFilterForActivity(calendar,
                IntentFilter(Intent.ACTION_INSERT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content"); addDataAuthority(CalendarContract.AUTHORITY, null) })
            val screen = meetings.openRow(0, 1)
            idleUntil { (screen.binding!!.txtScheduleName as TextView).text.toString() == meeting.pin }

            screen.binding!!.addToCalendarCheckbox.isChecked = true
            screen.binding!!.saveButton.performClick()
            var opened: Intent? = null
            idleUntil { shadowOf(meetings.activity).nextStartedActivity?.also { opened = it } != null }
            assertEquals(Intent.ACTION_INSERT to CalendarContract.Events.CONTENT_URI, opened!!.action to opened!!.data)
            assertEquals(meeting.name to "carol@example.test",
                opened!!.getStringExtra(CalendarContract.Events.TITLE) to opened!!.getStringExtra(Intent.EXTRA_EMAIL))
        } finally {
            program.stop()
        }
    }
}
