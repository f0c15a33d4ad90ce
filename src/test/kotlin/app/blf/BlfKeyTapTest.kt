/*
 * Publishes two BLF keys from the test phone server, an extension key for 101 and an agent logout
 * key, then opens the BLF panel and taps each key. The logout key must clear the test extension's
 * queue status on the server. The extension key must send a CommitActionParams with number 101
 * through the keypad view model's paramsRequests stream.
 */
package app.blf

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import app.tasks.CommitActionParams
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.tap
import com.telvafen.syronor.blf.BlfFragment
import com.telvafen.syronor.dialer.keypad.KeypadVmImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import phoneserver.PhoneServer

/** Tapping the BLF panel's keys runs their actions: an extension key calls it through the keypad's action, a queue key logs out on the server. */
@RunWith(RobolectricTestRunner::class)
class BlfKeyTapTest {
    @Test
    fun tappedKeysCallTheExtensionAndLogOutOfTheQueues() {
        val program = LoggedInProgram.start()
        try {
            val state = program.server.state
            // The shared BLFs are set before myInfo is published, so the published info is built
            // with both keys.
            state.sharedBlfs = """<PhoneDevice><BLFS><BLF ID="" BLFNo="1" BLFType="Extension" BLFTypeID="1">101</BLF>""" +
                """<BLF ID="" BLFNo="2" BLFType="AgentLogout" BLFTypeID="9">0</BLF></BLFS></PhoneDevice>"""
            program.server.publish(state.myInfo())
            // Subscribes a test observer before any tap, so the request made by the extension key
            // is recorded.
            val actions = (program.component.keypadVmProvider.get() as KeypadVmImpl).paramsRequests.test()
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            activity.navController().navigate(R.id.action_switch_to_blf_direction, bundleOf("isActionTargetPicker" to false))
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            idleUntil { host.childFragmentManager.fragments.any { it is BlfFragment } }
            val panel = host.childFragmentManager.fragments.single() as BlfFragment
            // Waits until both keys are bound before reaching rows by position 0 and 1.
            idleUntil { panel.blfAdapter.itemCount == 2 }
            val list = panel.binding!!.container as RecyclerView

            // the queue key first: the extension key's call goes back to the dialer, which closes the panel
            val me = state.extensions.getValue(PhoneServer.TEST_EXTENSION)
            // Queue status starts as true, so the logout key's effect shows as it turning false.
            me.queueStatus = true
            list.scrollToPosition(1)
            tap(list.getChildAt(1))
            idleUntil { !me.queueStatus }

            list.scrollToPosition(0)
            tap(list.getChildAt(0))
            idleUntil { actions.values().isNotEmpty() }
            assertEquals("101", (actions.values().single() as CommitActionParams).number)
        } finally {
            // Stops the program even when an assertion or a wait fails.
            program.stop()
        }
    }
}
