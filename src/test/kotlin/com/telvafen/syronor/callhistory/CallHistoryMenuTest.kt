package com.telvafen.syronor.callhistory

import app.callhistory.CallHistoryPresentationItem
import app.callhistory.CallHistoryStatus
import app.callhistory.CallHistoryType
import app.callhistory.QualitySummary
import app.desktop.AppComponent
import com.telvafen.syronor.App
import com.telvafen.syronor.callhistory.CallHistoryContract.Action
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules by which a call history entry's menu (CallHistoryManager.buildActions) offers its actions. */
@RunWith(RobolectricTestRunner::class)
class CallHistoryMenuTest {
    private val manager = ((RuntimeEnvironment.getApplication() as App).componentHolder.getComponent() as AppComponent)
        .callHistoryViewModelProvider.get() as CallHistoryManager

    private fun entry(status: CallHistoryStatus? = null, canBlock: Boolean = true, report: QualitySummary? = null, canFetch: Boolean = false) =
        CallHistoryPresentationItem(7, "Dana Diaz", null, null, null, "", "+15550200", null, "", "", "", 0, "", "", "", "", "",
            "+15550200", "", true, true, true, canBlock, report, canFetch, status)

    private fun kinds(item: CallHistoryPresentationItem, type: CallHistoryType = CallHistoryType.Any, sms: Boolean = true, blocking: Boolean = true) =
        manager.buildActions(item, type, sms, blocking).map { it::class.simpleName }

    @Test
    fun theMenuOffersWhatTheEntryAndTheSystemAllow() {
        assertEquals(listOf("EditAndCall", "Copy", "Sms", "AddToPhonebook", "Block", "Delete"), kinds(entry()))
        // SMS and blocking only where the system allows them, blocking only a number that can be blocked
        assertEquals(listOf("EditAndCall", "Copy", "AddToPhonebook", "Delete"), kinds(entry(), sms = false, blocking = false))
        assertEquals(listOf("EditAndCall", "Copy", "Sms", "AddToPhonebook", "Delete"), kinds(entry(canBlock = false)))
        // a queue's abandoned call (with its dealing status) is called back and never deleted
        assertEquals(listOf("Call", "EditAndCall", "Copy", "Sms", "AddToPhonebook", "Block"),
            kinds(entry(CallHistoryStatus.NotDealt), CallHistoryType.Abandoned))
        // a report to fetch comes before a known one, which shows only when none can be fetched
        val known = QualitySummary("good", "4")
        assertEquals("ShowQualityReport", kinds(entry(report = known)).dropLast(1).last())
        assertEquals(Action.FetchQualityReport(7), manager.buildActions(entry(report = known, canFetch = true), CallHistoryType.Any, true, true).dropLast(1).last())
    }
}
