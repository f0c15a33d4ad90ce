package com.telvafen.syronor.voicemails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import app.voicemail.VoicemailViewHolder
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The voicemail screen (the launcher's voicemail button) against the phone-system stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class VoicemailsTest {
    private val screens = LauncherScreens.start()
    private val server = screens.program.server

    @After
    fun stop() = screens.stop()

    @Test
    fun theServersVoicemailsAreListedAndPlayingOneDownloadsItAndMarksItHeard() {
        val voicemail = synchronized(server.state) { server.state.voicemails.values.single() }
        screens.launcher.findViewById<View>(R.id.voicemailButton)!!.performClick()
        idleUntil { "${voicemail.callerName} ${voicemail.callerNumber}" in screens.texts() }
        val list = (screens.current() as VoicemailsFragment).binding!!.list as RecyclerView
        (list.findViewHolderForAdapterPosition(0) as VoicemailViewHolder).playButton.performClick()
        // marked heard once its file came down (RequestGetFile)
        idleUntil { synchronized(server.state) { !voicemail.isNew } }
    }
}
