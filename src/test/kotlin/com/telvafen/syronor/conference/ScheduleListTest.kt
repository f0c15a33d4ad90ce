package com.telvafen.syronor.conference

import androidx.core.os.bundleOf
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.conference.IScheduleListPresenter.DeleteScheduleRequest
import com.telvafen.syronor.util.TwoButtonsDialogFragment.UserChoice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The meetings list against the server stand-in: it shows the server's scheduled meetings, and a confirmed delete removes one on the server. */
@RunWith(RobolectricTestRunner::class)
class ScheduleListTest {
    @Test
    fun listShowsTheServersMeetingsAndDeletesOne() {
        val screens = MeetingList.open()
        val program = screens.program
        try {
            val list = screens.list
            val meetings = program.server.state.meetings
            idleUntil { list.adapter.itemCount == meetings.size && meetings.isNotEmpty() }
            val row = list.adapter.items.single()
            assertEquals(meetings.values.single().name, row.name)

            // The delete confirmation's positive answer, as its dialog posts it.
            val request = DeleteScheduleRequest(row.type, row.scheduleIdentity)
            list.childFragmentManager.setFragmentResult("MEETING_DELETE_CONFIRMATION", bundleOf(
                "user_choice" to UserChoice.Positive, "data" to bundleOf("DELETE_SCHEDULE_IDS_KEY" to arrayListOf(request))))
            idleUntil { meetings.isEmpty() && list.adapter.itemCount == 0 }
        } finally {
            program.stop()
        }
    }
}
