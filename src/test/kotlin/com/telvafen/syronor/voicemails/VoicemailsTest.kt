package com.telvafen.syronor.voicemails

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.os.SystemClock
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.audio.AudioPlayerDialog
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.assertOnScreen
import com.telvafen.syronor.tap
import app.voicemail.VoicemailListItem
import app.voicemail.VoicemailViewHolder
import phoneserver.PhoneServerState
import com.telvafen.widget.SearchLayoutView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The voicemail screen (the launcher's voicemail button) against the phone-system stand-in. */
@RunWith(RobolectricTestRunner::class)
class VoicemailsTest {
    private val screens = LauncherScreens.start()
    private val server = screens.program.server
    private val voicemail = synchronized(server.state) { server.state.voicemails.values.single() }

    @After
    fun stop() = screens.stop()

    private fun open() {
        tap(screens.launcher.findViewById<View>(R.id.voicemailButton)!!)
        idleUntil { "${voicemail.callerName} ${voicemail.callerNumber}" in screens.texts() }
    }

    private fun screen() = screens.current() as VoicemailsFragment

    private fun row(): VoicemailViewHolder {
        idleUntil { (screen().binding!!.list as RecyclerView).findViewHolderForAdapterPosition(0) != null }
        (screen().binding!!.list as RecyclerView).scrollToPosition(0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return (screen().binding!!.list as RecyclerView).findViewHolderForAdapterPosition(0) as VoicemailViewHolder
    }

    @Test
    fun theServersVoicemailsAreListedAndPlayingOneDownloadsItIntoThePlayerAndMarksItHeard() {
        // Robolectric's media player plays any file as one of a second
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        open()
        tap(row().playButton)
        // marked heard once its file came down (RequestGetFile)
        idleUntil { synchronized(server.state) { !voicemail.isNew } }
        val player = screen().childFragmentManager.fragments.filterIsInstance<AudioPlayerDialog>().single()
        val file = screens.launcher.contentResolver.openInputStream(player.args.contentUri!!)!!.use { it.readBytes() }
        assertTrue(file.contentEquals(voicemail.file.content))
        idleUntil { player.playback().player.player.isPlaying }
        // the player closed with Back, Settings opened from the drawer and left with Back: the player does not open again
        player.requireDialog().onBackPressed()
        idleUntil { screen().childFragmentManager.fragments.none { it is AudioPlayerDialog } }
        val list = settingsAndBack()
        assertTrue(list.childFragmentManager.fragments.none { it is AudioPlayerDialog })
    }

    /** Opens Settings from the drawer and leaves it with Back; the voicemail list it comes back to. */
    private fun settingsAndBack(): VoicemailsFragment {
        val list = screen()
        LauncherScreens.openDrawer(screens.launcher)
        val settings = ArrayList<View>()
        screens.launcher.findViewById<View>(R.id.navigationView)!!.findViewsWithText(settings, "Settings", View.FIND_VIEWS_WITH_TEXT)
        tap(settings.single { (it as android.widget.TextView).text.toString() == "Settings" })
        idleUntil { screens.current() !== list }
        screens.launcher.onBackPressedDispatcher.onBackPressed()
        idleUntil { screens.current() === list && list.binding != null }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return list
    }

    /** The error dialog shows [text]; its button closes it. */
    private fun errorShown(text: String) {
        val dialog = { ShadowDialog.getLatestDialog() as AlertDialog? }
        idleUntil { dialog()?.isShowing == true && LauncherScreens.texts(dialog()!!.window!!.decorView).any { text in it } }
        tap(dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { !dialog()!!.isShowing }
    }

    @Test
    fun thePlayersButtonPausesAndResumesThePlayingVoicemailAndItsSeekbarMovesOnAndSeeks() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        open()
        tap(row().playButton)
        idleUntil { screen().childFragmentManager.fragments.any { it is AudioPlayerDialog } }
        val dialog = screen().childFragmentManager.fragments.filterIsInstance<AudioPlayerDialog>().single()
        val player = dialog.playback().player.player
        idleUntil { player.isPlaying }
        // two seconds of playing, with no seek: the seekbar has moved on
        val seekbar = dialog.binding!!.seekbar
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        idleUntil { seekbar.progress >= 1_000 }
        fun button() = dialog.playPauseButton
        tap(dialog.binding!!.playBtn)
        // paused, and the button offers to play again
        idleUntil { !player.isPlaying && button().currentIcon == button().playIcon }
        tap(dialog.binding!!.playBtn)
        idleUntil { player.isPlaying && button().currentIcon == button().pauseIcon }
        // the seekbar spans the message's length; a drag ending at its middle plays from there
        idleUntil { seekbar.max == 60_000 }
        assertOnScreen(seekbar)
        val drag = shadowOf(seekbar).onSeekBarChangeListener
        drag.onStartTrackingTouch(seekbar)
        seekbar.progress = 30_000
        drag.onStopTrackingTouch(seekbar)
        idleUntil { player.currentPosition >= 30_000 }
    }

    @Test
    fun theTranscriptionIsShownInTheRowAndItsButtonOpensIt() {
        // the server transcribed the message and tells so (its mailbox in the extension info)
        server.publish(synchronized(server.state) { voicemail.transcription = "Please call me back about the order"; server.state.myInfo() })
        open()
        idleUntil { row().transcriptButton.visibility == View.VISIBLE }
        assertEquals("Please call me back about the order", row().messageView.text.toString())
        tap(row().transcriptButton)
        idleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue("Please call me back about the order" in LauncherScreens.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun aNewVoicemailIsMarkedHeardAndAHeardOneUnheard() {
        open()
        assertEquals(View.GONE, row().moreButton.visibility)
        tap(row().callButton)
        idleUntil { synchronized(server.state) { !voicemail.isNew } && row().moreButton.visibility == View.VISIBLE }
        tap(row().moreButton)
        idleUntil { synchronized(server.state) { voicemail.isNew } && row().callButton.visibility == View.VISIBLE }
        // the voicemail leaves the server unannounced, so it refuses the change: the error shows once, not again after Settings and Back
        synchronized(server.state) { server.state.voicemails.remove(voicemail.id) }
        tap(row().callButton)
        errorShown("No such voicemail")
        settingsAndBack()
        assertFalse((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
    }

    @Test
    fun theSelectedVoicemailsAreDeletedOnceConfirmed() {
        open()
        // the voicemail leaves the server unannounced, so it refuses the delete: the error shows once, not again after Settings and Back
        synchronized(server.state) { server.state.voicemails.remove(voicemail.id) }
        screen().selectionTracker.tracker.select(voicemail.id.toLong())
        screens.deleteConfirmed((screen().binding!!.search as SearchLayoutView).deleteButton)
        errorShown("No such voicemail")
        settingsAndBack()
        assertFalse((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        synchronized(server.state) { server.state.voicemails[voicemail.id] = voicemail }
        // a long press selects a row (the selection library's gesture)
        screen().selectionTracker.tracker.select(voicemail.id.toLong())
        screens.deleteConfirmed((screen().binding!!.search as SearchLayoutView).deleteButton)
        idleUntil { synchronized(server.state) { server.state.voicemails.isEmpty() } && "${voicemail.callerName} ${voicemail.callerNumber}" !in screens.texts() }
    }

    /** The server's voicemail from [name] ("Caller [i]"), received [i] minutes before the first. */
    private fun add(i: Int, name: String = "Caller $i") = synchronized(server.state) { server.state.run { PhoneServerState.Voicemail(nextId(), "+1555041${"%02d".format(i)}", name,
        voicemail.received.minusMinutes(i.toLong()), 5, false, voicemail.file).also { voicemails[it.id] = it } } }

    private fun ids() = screen().adapter.items.map { (it as VoicemailListItem).id }

    /** A finger drags [list] up by [distance] pixels and lifts. */
    private fun drag(list: RecyclerView, distance: Int) {
        val t = SystemClock.uptimeMillis()
        val x = list.width / 2f
        val y = list.height - 1f
        val slop = android.view.ViewConfiguration.get(list.context).scaledTouchSlop + 1
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - slop, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, y - slop - distance, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y - slop - distance, 0))
    }

    /** The program runs on for [millis] ms of real time. */
    private fun rest(millis: Long) = (System.currentTimeMillis() + millis).let { end -> idleUntil { System.currentTimeMillis() > end } }

    @Test
    fun scrollingNearTheListsEndAsksForTheNextPage() {
        // twenty voicemails, more than the screen shows
        (1..19).forEach { add(it) }
        server.publish(synchronized(server.state) { server.state.myInfo() })
        open()
        idleUntil { ids().size == 20 }
        // the server has one more, which the next page brings (the app has heard of it, the list not yet)
        val next = add(20)
        server.publish(synchronized(server.state) { server.state.myInfo() })
        idleUntil { screens.launcher.myPhone.state.myInfo.voiceMailBox.items.size == 21 }
        assertFalse(next.id in ids())
        // a finger drags the list up until the row 8 from its end shows at the bottom, short of the end
        val list = screen().binding!!.list as RecyclerView
        assertOnScreen(list)
        val rows = list.layoutManager as LinearLayoutManager
        drag(list, rows.findViewByPosition(20 - 8)!!.bottom - list.height)
        assertTrue(rows.findLastVisibleItemPosition() in 20 - 8 until 19 && list.canScrollVertically(1))
        idleUntil { next.id in ids() }
    }

    @Test
    fun aListHoldingAllTheServersVoicemailsAsksForNoMoreAndStaysWhereTheFingerLeftIt() {
        (1..9).forEach { add(it) }
        server.publish(synchronized(server.state) { server.state.myInfo() })
        open()
        val list = screen().binding!!.list as RecyclerView
        idleUntil { ids().size == 10 && list.canScrollVertically(1) }
        rest(1000)
        // the list states given to the screen from now on
        var states = 0
        val counted = screen().viewModel.voicemails.skip(1).subscribe { states++ }
        drag(list, list.height / 3)
        rest(2000)
        counted.dispose()
        assertTrue("scrolled ${list.computeVerticalScrollOffset()}, $states list states", list.computeVerticalScrollOffset() > 0 && states == 0)
    }

    @Test
    fun theSearchFindsTheMatchingVoicemailsPastTheFirstPage() {
        // 40 voicemails, two of them past the first page (the 23rd and the 40th) from Wren; none from a Wrenn
        val wren = (1..39).map { add(it, if (it == 22 || it == 39) "Wren Walker" else "Caller $it") }.filter { it.callerName == "Wren Walker" }
        server.publish(synchronized(server.state) { server.state.myInfo() })
        open()
        idleUntil { ids().size == 20 }
        val input = (screen().binding!!.search as SearchLayoutView).searchView.textInput
        tap(input)
        input.setText("wren")
        idleUntil { ids() == wren.map { it.id } }
        // a text that matches none shows No results
        input.setText("wrenn")
        idleUntil { ids().isEmpty() && "No results" in screens.texts() }
    }
}
