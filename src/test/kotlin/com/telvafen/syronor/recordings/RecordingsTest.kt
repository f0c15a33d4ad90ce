package com.telvafen.syronor.recordings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.desktop.AppComponent
import app.recording.RecordingListItem
import app.shared.getRecordingsDir
import com.telvafen.syronor.App
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.widget.SearchLayoutView
import java.io.File
import org.robolectric.RuntimeEnvironment
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.tap
import com.telvafen.syronor.assertOnScreen
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowListPopupWindow
import phoneserver.PhoneServerState
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import com.telvafen.audio.AudioPlayerDialog

/** The recordings screen (the launcher's recordings button) against the phone-system stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecordingsTest {
    private val screens = LauncherScreens.start()
    private val server = screens.program.server
    /**
     * single() fails the setup unless the server starts with exactly one recording, and every test
     * acts on that one.
     */
    private val recording = synchronized(server.state) { server.state.recordings.values.single() }

    @After
    fun stop() = screens.stop()

    private fun open() {
        tap(screens.launcher.findViewById<View>(R.id.recordingsButton)!!)
        // The row text joins the participant's name and extension, so seeing it means the list has
        // loaded from the server.
        idleUntil { screens.texts().any { "Alice Archer 101" in it } }
    }

    private fun screen() = screens.current() as RecordingsFragment

    private fun tapRow() {
        // Scrolling to position 0 before asking for its holder makes sure the first row is laid
        // out; otherwise findViewHolderForAdapterPosition returns null and the !! fails.
        val list = screen().binding!!.secondary as RecyclerView
        list.scrollToPosition(0)
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
    }

    @Test
    fun theServersRecordingsAreListedAndOneIsDownloadedAndPlayed() {
        // an archived recording is not played on the phone but downloaded (the player dialog)
        recording.archived = true
        // Every media file is reported as 1000 ms long with no preparation delay, so the dialog's
        // player can start playing.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        open()
        tapRow()
        val app = RuntimeEnvironment.getApplication()
        // The active profile's guid picks the recordings folder, and the file is named by the
        // recording id; for example, id 7 gives a file named "7" in that folder.
        val profile = ((app as App).componentHolder.getComponent() as AppComponent).profileRegistryProvider.get() as ProfileRegistry
        val file = File(getRecordingsDir(app, profile.activeProfile!!.guid), "${recording.id}")
        // Waits until the file matches the server's bytes exactly, not just until it exists,
        // because a partly written file would already exist.
        idleUntil { file.exists() && file.readBytes().contentEquals(recording.file.content) }
        // once its download job has succeeded the dialog plays the file
        val player = screen().childFragmentManager.fragments.filterIsInstance<AudioPlayerDialog>().single()
        idleUntil { player.playback().player.player.isPlaying }
    }

    @Test
    fun tappingARecordingHasTheServerPlayItOnThePhone() {
        open()
        tapRow()
        // An unarchived recording is not downloaded: the tap makes the server record its id, and
        // the played list must hold that id alone.
        idleUntil { synchronized(server.state) { server.state.recordingsPlayedOnPhone == listOf(recording.id) } }
    }

    @Test
    fun theTypeFilterAndTheTypedTextNarrowTheList() {
        // a recording of two other extensions, Alice's and Bob's, with a transcription
        val other = synchronized(server.state) { server.state.run { PhoneServerState.Recording(nextId(), recording.start, recording.end,
            listOf("101", "102"), recording.file, transcription = "About the invoice").also { recordings[it.id] = it } } }
        open()
        // Collects the adapter's item ids as a set, so the checks ignore the order of the rows.
        val listed = { screen().adapter.items.map { (it as RecordingListItem).id }.toSet() }
        val search = screen().binding!!.primary as SearchLayoutView
        // the filter's dropdown lists the two types; Audio (the first) asks for the user's own recordings only
        idleUntil { listed() == setOf(recording.id) }
        tap(search.searchFilter)
        val dropdown = ShadowListPopupWindow.getLatestListPopupWindow().listView!!
        assertOnScreen(dropdown)
        assertEquals(listOf("Audio", "Video"), LauncherScreens.texts(dropdown))
        assertOnScreen(dropdown.getChildAt(1))
        // Clicking position 1 of the dropdown chooses Video, after which both recordings are
        // listed.
        dropdown.performItemClick(dropdown.getChildAt(1), 1, 1)
        idleUntil { listed() == setOf(recording.id, other.id) }
        // the typed text is looked for in the transcriptions and the participants
        tap(search.searchView.textInput)
        search.searchView.textInput.setText("invoice")
        // "invoice" occurs only in the second recording's transcription.
        idleUntil { listed() == setOf(other.id) }
        search.searchView.textInput.setText("archer")
        // Lowercase "archer" still finds Alice Archer, a participant of both, so the matching
        // ignores case.
        idleUntil { listed() == setOf(recording.id, other.id) }
        search.searchView.textInput.setText("Bob")
        // "Bob" narrows the list to the second recording, whose row then names Bob Baker 102.
        idleUntil { listed() == setOf(other.id) && screens.texts().any { "Bob Baker 102" in it } }
    }

    @Test
    fun theSelectedRecordingsAreDeletedOnceConfirmed() {
        open()
        // a long press selects a row (the selection library's gesture)
        screen().selectionTracker.tracker.select(recording.id.toLong())
        screens.deleteConfirmed((screen().binding!!.primary as SearchLayoutView).deleteButton)
        // Passes only once the server's map is empty and the row's text has left the screen.
        idleUntil { synchronized(server.state) { server.state.recordings.isEmpty() } && screens.texts().none { "Alice Archer 101" in it } }
    }
}
