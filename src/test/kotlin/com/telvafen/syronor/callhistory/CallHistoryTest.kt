/*
 * Runs the launcher logged in against the phone-system server and drives the call history screen
 * through taps, menus, filters and search, checking each result on the server's state or on the
 * screen. Each test gets its own LauncherScreens, started as the class is constructed and stopped
 * after the test. The helpers openHistory, row and pickFromMenu give the path from the launcher's
 * history button to a row and its menu. Every read or change of server.state is made while holding
 * its monitor.
 */
package com.telvafen.syronor.callhistory

import android.telecom.TelecomManager
import android.app.AlertDialog
import android.widget.Spinner
import app.callhistory.CallHistoryViewHolder
import com.telvafen.syronor.R
import com.telvafen.myphone.proto.Quality
import com.telvafen.syronor.contacts.AddContactFragment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.telvafen.myphone.proto.QueueCallDealStatus
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.assertOnScreen
import com.telvafen.syronor.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The call history screen of the logged-in program against the phone-system stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [app.session.SelfManagedAccountsTelecom::class])
class CallHistoryTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own launcher and
     * server, which stop() ends.
     */
    private val screens = LauncherScreens.start()
    private val server = screens.program.server

    @After
    fun stop() = screens.stop()

    @Test
    fun theServersHistoryShowsAndAnEntrysMenuDeletesIt() {
        // Dana's server entry is taken before the delete so its id can still be looked for once
        // the entry is gone.
        val dana = synchronized(server.state) { server.state.callHistory.single { it.name == "Dana Diaz" } }
        openHistory()
        idleUntil { screens.texts().containsAll(listOf("Alice Archer", "Dana Diaz", "Bob Baker")) }
        pickFromMenu("Dana Diaz", screens.launcher.getString(R.string.cp_hm_call_items_delete))
        // Both must hold: the entry gone from the server and the name gone from the screen.
        idleUntil { synchronized(server.state) { server.state.callHistory.none { it.id == dana.id } } && "Dana Diaz" !in screens.texts() }
    }

    private fun openHistory() = tap(screens.launcher.findViewById<android.view.View>(R.id.historyButton)!!)

    private fun list() = (screens.current() as CallHistoryFragment).binding.list

    /** The row of [name], the list scrolled to it as a finger does. */
    private fun row(name: String): android.view.View {
        val l = list()
        // Only rows the list currently has as children are searched, and single fails if none or
        // two of them show the name.
        val row = (0 until l.childCount).map { l.getChildAt(it) }.single { name in LauncherScreens.texts(it) }
        // Scrolling to the row's adapter position brings it into view, so the tap's on-screen
        // check can pass.
        l.scrollToPosition(l.getChildAdapterPosition(row))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return row
    }

    @Test
    fun theFilterShowsMissedCallsOrTheQueuesAbandonedCallsAndBackAll() {
        openHistory()
        idleUntil { screens.texts().containsAll(listOf("Alice Archer", "Dana Diaz", "Bob Baker")) }
        val filter = (screens.current() as CallHistoryFragment).binding.search.searchFilter as Spinner
        assertOnScreen(filter)
        filter.setSelection(1) // Missed
        idleUntil { screens.texts().let { "Bob Baker" in it && "Alice Archer" !in it && "Dana Diaz" !in it } }
        filter.setSelection(2) // Abandoned: the queues' unanswered calls
        idleUntil { screens.texts().let { "Frank Fisher" in it && "Bob Baker" !in it } }
        filter.setSelection(0) // Any
        idleUntil { screens.texts().containsAll(listOf("Alice Archer", "Dana Diaz", "Bob Baker")) }
    }

    @Test
    fun tappingAnEntryCallsItsPartyBack() {
        // Telecom is enabled before the tap so the call goes out through the TelecomManager, whose
        // shadow records the outgoing call.
        app.session.LoggedInProgram.enableTelecom()
        val telecom = shadowOf(screens.launcher.getSystemService(TelecomManager::class.java))
        openHistory()
        idleUntil { "Alice Archer" in screens.texts() }
        tap(row("Alice Archer"))
        idleUntil { telecom.allOutgoingCalls.isNotEmpty() }
        // The address URI's scheme-specific part is the dialled number, here 101.
        assertEquals("101", telecom.allOutgoingCalls.single().address.schemeSpecificPart)
    }

    @Test
    fun anAbandonedCallsDealingStatusIsSavedOnTheServer() {
        openHistory()
        idleUntil { "Alice Archer" in screens.texts() }
        ((screens.current() as CallHistoryFragment).binding.search.searchFilter as Spinner).also { assertOnScreen(it) }.setSelection(2) // Abandoned
        idleUntil { "Frank Fisher" in screens.texts() }
        // On an abandoned call's row the videoButton opens the dealing-status popup menu read
        // next.
        tap((list().getChildViewHolder(row("Frank Fisher")) as CallHistoryViewHolder).videoButton)
        val status = ShadowPopupMenu.getLatestPopupMenu()
        // "done", as its tap does: the item runs and the menu closes (left open, its window outlived the test)
        status.menu.performIdentifierAction(R.id.history_status_option_3, 0)
        // The server keeps the status as the proto enum's number, so Dealt is compared by its
        // number.
        idleUntil { synchronized(server.state) { server.state.abandonedCalls.single { it.fromName == "Frank Fisher" }.dealStatus } == QueueCallDealStatus.Dealt.number }
    }

    /** Opens the menu of the row of [name] (its menu button) and picks the entry titled [title]. */
    private fun pickFromMenu(name: String, title: String) {
        // The row's addContactButton opens the entry's menu as an AlertDialog list; items are
        // found by their shown title from R.string, not by position.
        tap((list().getChildViewHolder(row(name)) as CallHistoryViewHolder).addContactButton)
        idleUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        val items = menu.listView.adapter
        // single fails if the title is absent or shown twice.
        val index = (0 until items.count).single { items.getItem(it).toString() == title }
        // The item must be visible in the dialog's list before it is clicked.
        assertOnScreen(menu.listView.getChildAt(index))
        shadowOf(menu).clickOnItem(index)
    }

    @Test
    fun anEntrysMenuAddsItsNumberToTheContacts() {
        openHistory()
        idleUntil { "Dana Diaz" in screens.texts() }
        val history = screens.current() as CallHistoryFragment
        // Typing Dana narrows the list before the menu opens, so the search has to survive the
        // trip to the add-contact screen and back.
        history.binding.search.searchView.textInput.also { assertOnScreen(it) }.setText("Dana")
        idleUntil { screens.texts().let { "Dana Diaz" in it && "Alice Archer" !in it } }
        pickFromMenu("Dana Diaz", screens.launcher.getString(R.string.contact_add))
        idleUntil { screens.current() is AddContactFragment }
        assertEquals("+15550200", (screens.current() as AddContactFragment).binding!!.mobilePhone.text.toString())
        // Back: the search still shows Dana and the list keeps to it
        screens.launcher.onBackPressedDispatcher.onBackPressed()
        idleUntil { screens.current() === history && "Dana Diaz" in screens.texts() }
        // A further second of looper clock time lets delayed work on the list run, so a later
        // reset of the search would fail the asserts below.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals("Dana", history.binding.search.searchView.textInput.text.toString())
        screens.texts().let { assertTrue(it.toString(), "Alice Archer" !in it && "Bob Baker" !in it) }
    }

    @Test
    fun anEntrysMenuBlocksItsNumberOnTheServer() {
        openHistory()
        idleUntil { "Dana Diaz" in screens.texts() }
        // the stand-in's system parameters allow blocking calls
        pickFromMenu("Dana Diaz", screens.launcher.getString(R.string.black_list_tabs))
        idleUntil { synchronized(server.state) { "+15550200" in server.state.blockedNumbers } }
    }

    @Test
    fun aSearchWithoutMatchesSaysThereAreNoResults() {
        openHistory()
        idleUntil { "Dana Diaz" in screens.texts() }
        (screens.current() as CallHistoryFragment).binding.search.searchView.textInput.also { assertOnScreen(it) }.setText("Nobody")
        // The empty-result text shows and Dana's row is gone, both at once.
        idleUntil { screens.launcher.getString(R.string.tcx_no_result_short) in screens.texts() && "Dana Diaz" !in screens.texts() }
    }

    @Test
    fun anEntrysMenuShowsTheCallsQualityReport() {
        // Alice's entry gets a NetworkToParty quality scored 4.0 before the list loads, so her
        // menu offers the quality report.
        synchronized(server.state) { server.state.callHistory.single { it.name == "Alice Archer" }.quality = Quality.NetworkToParty.number to 4.0f }
        openHistory()
        idleUntil { "Alice Archer" in screens.texts() }
        pickFromMenu("Alice Archer", screens.launcher.getString(R.string.call_quality))
        idleUntil { screens.current() is QualityReportDialog }
        // The dialog's visible texts in layout order: the first is the score line, the second the
        // network line.
        val shown = LauncherScreens.texts((screens.current() as QualityReportDialog).requireDialog().window!!.decorView)
        // the party's network, and the score's band (up to 4.2)
        assertEquals(screens.launcher.getString(R.string.call_history_service_7, "101"), shown[1])
        assertEquals("${screens.launcher.getString(R.string.qm_quality)}: ${screens.launcher.getString(R.string.call_history_service_score_number)}", shown[0])
    }

    @Test
    fun aQualityReportTheListOnlyFlagsIsFetched() {
        // With qualityListed false the list only flags the report, so the network line shown below
        // can only come from fetching the report from the server.
        synchronized(server.state) { server.state.callHistory.single { it.name == "Alice Archer" }.apply { quality = Quality.NetworkToParty.number to 4.0f; qualityListed = false } }
        openHistory()
        idleUntil { "Alice Archer" in screens.texts() }
        pickFromMenu("Alice Archer", screens.launcher.getString(R.string.call_quality))
        idleUntil { screens.current() is QualityReportDialog }
        val shown = LauncherScreens.texts((screens.current() as QualityReportDialog).requireDialog().window!!.decorView)
        assertEquals(screens.launcher.getString(R.string.call_history_service_7, "101"), shown[1])
    }
}
