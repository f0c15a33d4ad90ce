/*
 * Checks that tapping a signed-out account in the account choices makes it the active profile and
 * signs it in. The first test provisions two accounts through Provisioning.load, each from the
 * provisioning document rewritten for its extension. It then walks a fresh activity through the
 * wizard's permissions and step-1 buttons, which opens ProfilesDialogFragment as a child of the
 * wizard. The second test starts from a signed-in launcher and opens the choices from the drawer
 * header. Both wait with LoggedInProgram.idleUntil between steps, because loading, list binding
 * and sign-in finish asynchronously.
 */
package com.telvafen.syronor.profiles

import com.telvafen.syronor.tap
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.desktop.Profile
import app.desktop.Provisioning
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.wizard.WizardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import phoneserver.PhoneServer

/** Account profiles: of two signed-out accounts listed in the account choices, the one tapped becomes the active profile and signs in. */
@RunWith(RobolectricTestRunner::class)
class ProfileSwitchTest {
    @Test
    fun tappedAccountBecomesActive() {
        // Only the server is started here, with no signed-in launcher, so the activity built below
        // opens on the wizard.
        val server = PhoneServer.startNew()
        try {
            val provisioning = LoggedInProgram.component().networkMonitorProvider.get() as Provisioning
            // Builds one profile per extension in list order, so accounts[1] is extension 101. For
            // 100 the replace calls change nothing; for 101 they turn every 100 marker in the
            // document into 101.
            val accounts = listOf("100", "101").map { ext ->
                var added: Profile? = null
                // Each account signs in with its own extension's password, as provisioning hands it out.
                val xml = LoggedInProgram.provisioningXml(server, server.state.extensions.getValue(ext).password)
                    .replace(">100<", ">$ext<").replace("guid-100", "guid-$ext").replace("Test 100", "Test $ext")
                // The added profile is captured from the success callback, and the error callback
                // rethrows rather than leaving idleUntil to wait on a load that failed.
                provisioning.load(xml, false, null).subscribe({ added = it as Profile }, { throw it })
                LoggedInProgram.idleUntil { added != null }
                added!!
            }
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            LoggedInProgram.idleUntil { true }
            // The nav host's only child fragment must be the wizard; single() throws if any other
            // fragment is also present.
            val wizard = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as WizardFragment
            // The permissions button is tapped before the button that goes to step 1, with an idle
            // between them so the wizard has acted on the first tap before the second.
            tap(wizard.requireView().findViewById<Button>(R.id.button_permissions)!!)
            LoggedInProgram.idleUntil { true }
            tap(wizard.requireView().findViewById<Button>(R.id.button_goto_wizard_step_1)!!)
            LoggedInProgram.idleUntil { wizard.childFragmentManager.fragments.any { it is ProfilesDialogFragment && it.binding != null } }
            val choices = wizard.childFragmentManager.fragments.filterIsInstance<ProfilesDialogFragment>().single()
            val list = choices.binding!!.recyclerView
            // Both rows must be laid out: findViewHolderForAdapterPosition returns null until
            // position 1 is bound, and the tap below would then throw on !!.
            LoggedInProgram.idleUntil { (choices.profilesAdapter.profiles as List<*>).size == 2 && list.findViewHolderForAdapterPosition(1) != null }
            // The row is found by the second account's key rather than assumed, so the test holds
            // whatever order the list uses.
            val row = (choices.profilesAdapter.profiles as List<Profile>).indexOfFirst { it.key == accounts[1].key }
            tap(list.findViewHolderForAdapterPosition(row)!!.itemView)
            val registry = choices.profileRegistry
            // The dialog closing (isAdded false) is awaited along with the active profile, so the
            // check below runs only after the switch is complete.
            LoggedInProgram.idleUntil { registry.activeProfile != null && !choices.isAdded }
            assertEquals(accounts[1].key, registry.activeProfile!!.key)
            // The tapped account signs in to the phone system as its own extension.
            LoggedInProgram.idleUntil { server.sessions.values.any { it.extension == "101" } }
        } finally {
            server.stop()
        }
    }

    /**
     * The drawer header names the account and keeps its picture on the avatar (no line reads the
     * picture as text); switched through the header's account choices to another extension of the
     * same phone system, it names that extension once it signs in.
     */
    @Test
    fun drawerHeaderNamesTheAccountSwitchedTo() {
        // LauncherScreens.start signs in an account on its own server, and the second account
        // below is added to that same server.
        val screens = LauncherScreens.start()
        val server = screens.program.server
        try {
            val header = screens.launcher.binding!!.navigationView.getHeaderView(0)
            // Gathers the text of every TextView under a view, depth first. Views that are neither
            // TextView nor ViewGroup add nothing, so a picture on the avatar can never appear in
            // this list.
            fun texts(view: View): List<String> = when (view) {
                is TextView -> listOf(view.text.toString())
                is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
                else -> emptyList()
            }
            LoggedInProgram.idleUntil { "Test User" in texts(header) }
            // No header line may contain the picture's data marker, which shows the picture is not
            // rendered as text.
            assertTrue(texts(header).none { "UserImageData" in it })
            var second: Profile? = null
            // The same rewrite as in the first test turns the extension 100 document into
            // extension 101's.
            val xml = LoggedInProgram.provisioningXml(server, server.state.extensions.getValue("101").password)
                .replace(">100<", ">101<").replace("guid-100", "guid-101").replace("Test 100", "Test 101")
            (LoggedInProgram.component().networkMonitorProvider.get() as Provisioning).load(xml, false, null).subscribe({ second = it as Profile }, { throw it })
            LoggedInProgram.idleUntil { second != null }
            val choices = ProfileChoices.open(screens)
            val list = choices.binding!!.recyclerView
            // The tap below must wait until the second account has reached the adapter.
            LoggedInProgram.idleUntil { (choices.profilesAdapter.profiles as List<Profile>).any { it.key == second!!.key } }
            // Position 0 is tapped directly, so the test relies on the second account being listed
            // first here.
            tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
            LoggedInProgram.idleUntil { "Alice Archer" in texts(header) }
            // After the switch, neither the previous account's name nor the picture marker may
            // remain in the header.
            assertTrue(texts(header).none { "Test User" in it || "UserImageData" in it })
        } finally {
            screens.stop()
        }
    }
}
