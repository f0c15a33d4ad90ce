/*
 * Checks that adding an account while the wizard's account choices are open closes those choices
 * and makes the new profile active. A fresh activity with only a server running opens on the
 * wizard. The permissions tap and then the step-1 tap bring up ProfilesDialogFragment as a child
 * of the wizard. Provisioning.load then adds the account directly, without going through the
 * dialog's own controls.
 */
package com.telvafen.syronor.profiles

import com.telvafen.syronor.tap
import android.widget.Button
import app.desktop.Profile
import app.desktop.Provisioning
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.wizard.WizardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import phoneserver.PhoneServer

/** Account profiles: the wizard's account choices close once an account is added, which becomes the active profile. */
@RunWith(RobolectricTestRunner::class)
class ProfilesDialogTest {
    @Test
    fun addedAccountBecomesActiveAndClosesTheChoices() {
        val server = PhoneServer.startNew()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            LoggedInProgram.idleUntil { true }
            val wizard = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as WizardFragment
            tap(wizard.requireView().findViewById<Button>(R.id.button_permissions)!!)
            LoggedInProgram.idleUntil { true }
            tap(wizard.requireView().findViewById<Button>(R.id.button_goto_wizard_step_1)!!)
            // Only the dialog's presence is awaited, not its binding, because this test never
            // touches its views.
            LoggedInProgram.idleUntil { wizard.childFragmentManager.fragments.any { it is ProfilesDialogFragment } }
            val choices = wizard.childFragmentManager.fragments.filterIsInstance<ProfilesDialogFragment>().single()
            var added: Profile? = null
            (LoggedInProgram.component().networkMonitorProvider.get() as Provisioning)
                .load(LoggedInProgram.provisioningXml(server), true, null).subscribe({ added = it as Profile }, { throw it })
            // isAdded turning false shows that the dialog dismissed itself in response to the new
            // profile.
            LoggedInProgram.idleUntil { added != null && !choices.isAdded }
            // Comparing keys ties the active profile to the exact profile the load emitted, not
            // merely to some profile being active.
            assertEquals(added!!.key, choices.profileRegistry.activeProfile!!.key)
        } finally {
            server.stop()
        }
    }
}
