package com.telvafen.syronor.blf

import androidx.core.os.bundleOf
import app.session.LoggedInProgram
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The BLF panel against the server stand-in: it lists the keys of the user's phone-device document and follows the server's changes to it. */
@RunWith(RobolectricTestRunner::class)
class BlfPanelTest {
    @Test
    fun panelListsTheServersKeysAndFollowsTheirChange() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            activity.navController().navigate(R.id.action_switch_to_blf_direction, bundleOf("isActionTargetPicker" to false))
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            idleUntil { host.childFragmentManager.fragments.any { it is BlfFragment } }
            val panel = host.childFragmentManager.fragments.single() as BlfFragment
            // The stand-in's panel: two extensions, a speed dial and a shared parking key.
            idleUntil { panel.blfAdapter.itemCount == 4 }

            val state = program.server.state
            state.sharedBlfs = """<PhoneDevice><BLFS><BLF ID="" BLFNo="1" BLFType="Extension" BLFTypeID="1">103</BLF></BLFS></PhoneDevice>"""
            program.server.publish(state.myInfo())
            idleUntil { panel.blfAdapter.itemCount == 1 }
        } finally {
            program.stop()
        }
    }
}
