package com.telvafen.syronor.queues

import android.view.View
import app.desktop.NavigationHeaderViews
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Queue management shows only while the server gives the user queues: the launcher's drawer header
 * shows its queue status while the server's queue list has queues, and hides it once the server
 * sends a list without any.
 */
@RunWith(RobolectricTestRunner::class)
class QueueVisibilityTest {
    @Test
    fun queueStatusShowsWhileTheServerListsQueues() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            val status = NavigationHeaderViews(activity.findViewById(R.id.navigationView)!!).statusView
            idleUntil { status.visibility == View.VISIBLE }

            val state = program.server.state
            state.queues.clear()
            program.server.publish(state.queuesInfo())
            idleUntil { status.visibility == View.GONE }
        } finally {
            program.stop()
        }
    }
}
