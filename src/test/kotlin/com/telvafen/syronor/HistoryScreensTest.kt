package com.telvafen.syronor

import android.view.View
import com.telvafen.syronor.callhistory.CallHistoryFragment
import com.telvafen.syronor.recordings.RecordingsFragment
import com.telvafen.syronor.voicemails.VoicemailsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The launcher's drawer buttons open the call history, voicemail and recordings screens. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {
    @Test
    fun drawerButtonsOpenTheHistoryScreens() {
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        for ((button, screen) in listOf(R.id.historyButton to CallHistoryFragment::class.java,
                R.id.voicemailButton to VoicemailsFragment::class.java, R.id.recordingsButton to RecordingsFragment::class.java)) {
            activity.findViewById<View>(button)!!.performClick()
            ShadowLooper.idleMainLooper()
            val shown = host.childFragmentManager.fragments.last()
            assertTrue("${shown.javaClass.name} instead of ${screen.name}", screen.isInstance(shown) && shown.isResumed)
        }
    }
}
