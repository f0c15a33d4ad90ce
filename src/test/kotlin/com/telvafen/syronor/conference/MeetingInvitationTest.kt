package com.telvafen.syronor.conference

import com.telvafen.syronor.tap
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import android.widget.TextView
import app.desktop.DispatchConsumer
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.myphone.proto.CalendarServiceType
import java.io.File
import meetings.Organizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheduling.IcsInviteSender

/**
 * A meeting's invitation: saving a meeting the user adds to the calendar hands the calendar app the
 * meeting with its invitees' e-mail addresses (the server's invitation e-mails of the meeting); a
 * meeting whose calendar is kept as ICS files is mailed to them with its iCalendar, and its
 * cancellation with an iCalendar of the same event.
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
            tap(screen.binding!!.saveButton)
            var opened: Intent? = null
            idleUntil { shadowOf(meetings.activity).nextStartedActivity?.also { opened = it } != null }
            assertEquals(Intent.ACTION_INSERT to CalendarContract.Events.CONTENT_URI, opened!!.action to opened!!.data)
            assertEquals(meeting.name to "carol@example.test",
                opened!!.getStringExtra(CalendarContract.Events.TITLE) to opened!!.getStringExtra(Intent.EXTRA_EMAIL))
        } finally {
            program.stop()
        }
    }

    @Test
    fun savedMeetingOfAnIcsCalendarIsMailedToItsInviteesWithItsICalendar() {
        val program = LoggedInProgram.start()
        try {
            val meeting = program.server.state.meetings.values.single()
            meeting.emails = "carol@example.test"
            meeting.calendarType = CalendarServiceType.IcsFile.number
            val meetings = MeetingList.open(program)
            // A mail app on the phone takes messages to send.
            val mail = ComponentName("org.example.mail", "org.example.mail.Compose")
            shadowOf(meetings.activity.packageManager).addActivityIfNotPresent(mail)
            shadowOf(meetings.activity.packageManager).addIntentFilterForActivity(mail,
                IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("message/rfc822") })
            val screen = meetings.openRow(0, 1)
            idleUntil { (screen.binding!!.txtScheduleName as TextView).text.toString() == meeting.pin }

            tap(screen.binding!!.saveButton)
            var opened: Intent? = null
            idleUntil { shadowOf(meetings.activity).nextStartedActivity?.also { opened = it } != null }
            assertEquals(Intent.ACTION_SEND to listOf("carol@example.test"), opened!!.action to opened!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
            val ics = File(meetings.activity.cacheDir, "invite.ics").readText()
            assertTrue(ics, "METHOD:REQUEST" in ics && "SUMMARY:${meeting.name}" in ics && "mailto:" in ics)
            // The meeting's cancellation e-mail names the same event, so the invitees' calendars cancel it.
            DispatchConsumer(program.server.state.schedule(meeting), 14, IcsInviteSender(meetings.activity)).accept(Organizer("Me", "me@example.test"))
            val cancel = File(meetings.activity.cacheDir, "invite.ics").readText()
            val uid = { text: String -> Regex("UID:(.*)").find(text)!!.groupValues[1].trim() }
            assertTrue(cancel, "METHOD:CANCEL" in cancel)
            assertEquals(uid(ics), uid(cancel))
        } finally {
            program.stop()
        }
    }
}
