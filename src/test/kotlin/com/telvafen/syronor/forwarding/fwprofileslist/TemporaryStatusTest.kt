/*
 * Opens the status screen, then its temporary status button, whose dialog is a child fragment of
 * that screen. It picks Away in the profile spinner, a duration and a typed message, saves, and
 * checks the server's record for extension 100. The dialog is found through the screen's
 * childFragmentManager, since current() only looks at the nav host's children. Each step that
 * needs loading or a server reply is polled with idleUntil; program.stop runs in finally.
 */
package com.telvafen.syronor.forwarding.fwprofileslist

import com.telvafen.syronor.tap
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.callflow.ForwardingProfile2
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Temporary status: the status screen's temporary status button opens TemporaryStatusDialog as its
 * child; the profile, the duration (its expiry) and the typed status message picked there reach
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
class TemporaryStatusTest {
    @Test
    fun temporaryStatusSendsTheProfileItsExpiryAndMessage() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            LoggedInProgram.idleUntil { activity.myPhone.state.myInfo.myProfiles.itemsCount > 0 }
            activity.statusClicks.onNext(Unit)
            LoggedInProgram.idleUntil { current(activity) is ChangeProfileStatusFragment }
            val screen = current(activity) as ChangeProfileStatusFragment
            // saveButton_2 is the temporary status button on the status screen.
            val button = screen.requireView().findViewById<android.view.View>(R.id.saveButton_2)!!
            // the button shows its word (it was an empty container, with no size to tap)
            assertEquals(listOf("Temporary status"), com.telvafen.syronor.LauncherScreens.texts(button))
            tap(button)
            // The dialog fragment is waited for until its view exists, because its spinners and
            // fields are read from requireView next.
            LoggedInProgram.idleUntil { screen.childFragmentManager.fragments.any { it is TemporaryStatusDialog && it.view != null } }
            val dialog = screen.childFragmentManager.fragments.first { it is TemporaryStatusDialog } as TemporaryStatusDialog
            val spinner = dialog.requireView().findViewById<Spinner>(R.id.spinner)!!
            // The spinner's items are ForwardingProfile2 values; Away is waited for because the
            // list may fill after the dialog opens.
            LoggedInProgram.idleUntil { (0 until spinner.count).any { (spinner.getItemAtPosition(it) as? ForwardingProfile2)?.name == "Away" } }
            // Away's position is looked up by name rather than assumed, so a change in profile
            // order does not break the test.
            spinner.setSelection((0 until spinner.count).first { (spinner.getItemAtPosition(it) as ForwardingProfile2).name == "Away" })
            // The picker's row reads the profile's name.
            LoggedInProgram.idleUntil { spinner.selectedView != null }
            assertEquals("Away", spinner.selectedView!!.findViewById<TextView>(R.id.text1)!!.text.toString())
            // Duration position 1 is expected to give an expiry of 60 * 60 = 3600 seconds, as
            // checked below.
            dialog.requireView().findViewById<Spinner>(R.id.duration_spinner)!!.setSelection(1)
            dialog.requireView().findViewById<EditText>(R.id.input)!!.setText("Back at three")
            tap(dialog.requireView().findViewById<Button>(R.id.saveButton)!!)
            // The same record is polled after the save, so the check relies on the server updating
            // it in place.
            val me = program.server.state.extensions.getValue("100")
            // The message is awaited first; the profile and expiry are then asserted at once, so
            // all three must arrive in one save.
            LoggedInProgram.idleUntil { me.statusMessage == "Back at three" }
            assertEquals(2, me.profileId)
            assertEquals(60 * 60, me.overrideExpiresSeconds)
            // After saving, the dialog is expected to remove itself from the screen's child
            // fragments.
            LoggedInProgram.idleUntil { screen.childFragmentManager.fragments.none { it is TemporaryStatusDialog } }
        } finally {
            program.stop()
        }
    }

    /**
     * The nav host's primary navigation fragment, or else its last child fragment.
     */
    private fun current(activity: DesktopFragmented): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
