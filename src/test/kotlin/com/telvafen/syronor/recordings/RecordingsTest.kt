package com.telvafen.syronor.recordings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.desktop.AppComponent
import app.shared.getRecordingsDir
import com.telvafen.syronor.App
import com.telvafen.syronor.ProfileRegistry
import java.io.File
import org.robolectric.RuntimeEnvironment
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recordings screen (the launcher's recordings button) against the phone-system stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class RecordingsTest {
    private val screens = LauncherScreens.start()
    private val server = screens.program.server

    @After
    fun stop() = screens.stop()

    @Test
    fun theServersRecordingsAreListedAndOneIsDownloaded() {
        // an archived recording is not played on the phone but downloaded (the player dialog)
        val recording = synchronized(server.state) { server.state.recordings.values.single().also { it.archived = true } }
        screens.launcher.findViewById<View>(R.id.recordingsButton)!!.performClick()
        idleUntil { screens.texts().any { "Alice Archer 101" in it } }
        val list = (screens.current() as RecordingsFragment).binding!!.secondary as RecyclerView
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val app = RuntimeEnvironment.getApplication()
        val profile = ((app as App).componentHolder.getComponent() as AppComponent).profileRegistryProvider.get() as ProfileRegistry
        val file = File(getRecordingsDir(app, profile.activeProfile!!.guid), "${recording.id}")
        idleUntil { file.exists() && file.readBytes().contentEquals(recording.file.content) }
    }
}
