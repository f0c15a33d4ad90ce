package com.telvafen.syronor.conference

import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.conference.IScheduleListPresenter.DeleteScheduleRequest
import com.telvafen.widget.NoResults
import com.telvafen.widget.SearchLayoutView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import phoneserver.PhoneServerState

/** The meetings list's rules: the search and "active only" filters and their view modes, and a delete of a meeting the server no longer holds. */
@RunWith(RobolectricTestRunner::class)
class ScheduleListRulesTest {
    @Test
    fun searchAndActiveOnlyFilterTheMeetingsAndAMeetingAlreadyGoneCountsAsDeleted() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            val id = state.nextId()
            state.meetings[id] = PhoneServerState.Meeting(id, "Planning", "Quarter plan", "2030-01-02 10:00:00", "2030-01-02 11:00:00",
                "5150", "101", "100", "", "", active = true)
            program.server.publish(state.conferences())
            val list = MeetingList.open(program).list
            idleUntil { list.adapter.itemCount == 2 }

            // The search keeps the meetings whose name holds the text, case aside; no match shows the no-results mode.
            list.viewModel.searchText.value = "PLAN"
            idleUntil { list.adapter.itemCount == 1 }
            assertEquals("Planning", list.adapter.items.single().name)
            list.viewModel.searchText.value = "nothing like it"
            idleUntil { list.adapter.itemCount == 0 }
            assertEquals(NoResults, (list.binding!!.searchLayout as SearchLayoutView).currentViewMode)

            // A meeting the server no longer holds counts as already deleted: nothing is sent to delete, the list keeps its meetings.
            val outcomes = ArrayList<Result<List<*>>>()
            list.viewModel.deleteResultStream.subscribe { outcomes.add(it) }
            list.viewModel.searchText.value = ""
            idleUntil { list.adapter.itemCount == 2 }
            val row = list.adapter.items.first()
            list.viewModel.scheduleRelay.onNext(listOf(DeleteScheduleRequest(row.type, ScheduleIdentity(999_999, "0000"))))
            idleUntil { outcomes.isNotEmpty() }
            assertTrue(outcomes.single().isSuccess)
            assertEquals(2, state.meetings.size)
            assertEquals(2, list.adapter.itemCount)

            // "Active only" (the screen's argument) lists the active meetings alone.
            list.viewModel.activeOnly.setValue(true)
            idleUntil { list.adapter.itemCount == 1 }
            assertTrue(list.adapter.items.single().isActive)
        } finally {
            program.stop()
        }
    }
}
