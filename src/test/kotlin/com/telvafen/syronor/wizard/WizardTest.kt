/*
 * Walks a fresh activity from the wizard's first page to the QR scanner. The licence button comes
 * first, then the get-started button, which opens the account choices as a child dialog. That
 * dialog's button bar starts the scanner activity.
 */
package com.telvafen.syronor.wizard

import com.telvafen.syronor.tap
import android.Manifest
import android.os.Looper
import android.widget.Button
import com.telvafen.qr.QrScannerActivity
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import com.telvafen.syronor.profiles.ProfilesDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wizard after the licence: "get started" offers the account choices, whose QR button opens the scanner. */
@RunWith(RobolectricTestRunner::class)
class WizardTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun getStartedLeadsToTheQrScanner() {
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
        idle()
        // Fails unless the host holds exactly one fragment, and that fragment is the wizard.
        val wizard = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as WizardFragment
        tap(wizard.requireView().findViewById<Button>(R.id.button_permissions)!!)
        idle()
        tap(wizard.requireView().findViewById<Button>(R.id.button_goto_wizard_step_1)!!)
        idle()
        val choices = wizard.childFragmentManager.fragments.filterIsInstance<ProfilesDialogFragment>().single()
        // The camera permission is granted before the tap, so the tap is expected to start the
        // scanner rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        tap(choices.binding!!.buttonBar)
        idle()
        // Compares the started intent's component class with the scanner's class name.
        assertEquals(QrScannerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
