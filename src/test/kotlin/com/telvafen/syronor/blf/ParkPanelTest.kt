package com.telvafen.syronor.blf

import androidx.recyclerview.widget.RecyclerView
import app.blf.SharedParking
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import app.tasks.CommitActionParams
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.tap
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The park panel against the server stand-in, opened from the drawer's Parked calls: a call the
 * server shows parked in a shared slot makes the slot's key a pickup, and tapping the key calls the
 * slot to take the call back.
 */
@RunWith(RobolectricTestRunner::class)
class ParkPanelTest {
    @Test
    fun callParkedOnTheServerIsTakenBackFromItsSlotKey() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            val slot = state.parkings.values.first()
            val actions = (program.component.keypadVmProvider.get() as KeypadVmImpl).paramsRequests.test()
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            // The toolbar's button opens the drawer, whose Parked calls item opens the panel.
            val rows = ArrayList<android.view.View>()
            activity.findViewById<android.view.ViewGroup>(R.id.toolbar)!!.findViewsWithText(rows, "Navigate up", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
            tap(rows.single())
            rows.clear()
            activity.findViewById<android.view.ViewGroup>(R.id.navigationView)!!.findViewsWithText(rows, "Parked calls", android.view.View.FIND_VIEWS_WITH_TEXT)
            tap(rows.single())
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            idleUntil { host.childFragmentManager.fragments.any { it is BlfFragment } }
            val panel = host.childFragmentManager.fragments.single() as BlfFragment
            idleUntil { panel.blfAdapter.itemCount == 4 }
            val key = panel.blfAdapter.items.indexOfFirst { it.blf == SharedParking(slot.number, slot.name) }
            assertFalse(panel.blfAdapter.items[key].supportsDirectAction)

            slot.parked += "+15550500"
            program.server.publish(state.parkingsInfo())
            idleUntil { panel.blfAdapter.items[key].supportsDirectAction }
            val list = panel.binding!!.container as RecyclerView
            list.scrollToPosition(key)
            tap(list.getChildAt(key))
            idleUntil { actions.values().isNotEmpty() }
            assertEquals(slot.number, (actions.values().single() as CommitActionParams).number)
        } finally {
            program.stop()
        }
    }
}
