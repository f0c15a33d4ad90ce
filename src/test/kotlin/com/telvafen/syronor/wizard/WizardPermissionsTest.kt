/*
 * Exercises the wizard's permissions step in Robolectric. permissionsStep() accepts the licence on
 * a first activity, registers and activates a test profile, then builds a second activity whose
 * navigation host shows the permissions step. askAndGrant() taps the step's button, grants
 * whatever the resulting permission request asked for and returns the names. answer() answers the
 * dialog the step shows next, checked by its tag. The tests follow the dialogs from full-screen
 * notifications to battery optimisation and on to the dialer.
 */
package com.telvafen.syronor.wizard

import com.telvafen.syronor.tap
import android.content.DialogInterface
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.desktop.AppComponent
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import com.telvafen.syronor.dialer.DialerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wizard's permissions step: its button asks for the runtime permissions; granted, the full-screen and battery steps follow, then the dialer. */
@RunWith(RobolectricTestRunner::class)
class WizardPermissionsTest {
    private val app = RuntimeEnvironment.getApplication() as App

    /**
     * Runs the main looper's queued work, so fragment transactions and clicks settle before the
     * next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The licence accepted on the wizard and an account there: the start opens the permissions step. */
    private fun permissionsStep(): Pair<DesktopFragmented, WizardPermissionsFragment> {
        val registry = (app.componentHolder.getComponent() as AppComponent).profileRegistryProvider.get() as ProfileRegistry
        // The first activity starts on the wizard, whose host must hold exactly one fragment.
        val first = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get().also { idle() }
        val wizard = first.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as WizardFragment
        // Tapping this button in the pager accepts the licence.
        tap((wizard.binding!!.pager as ViewPager2).findViewById<Button>(R.id.button_permissions)!!)
        idle()
        // The profile is created, stored, published in the list and activated, in that order, so
        // the registry's map, list and active profile agree before the next activity is built.
        val profile = registry.profileFactory.create("profile.test", registry.profileChangeSubject)
        registry.profiles[profile.key] = profile
        registry.profileList.onNext(registry.profiles.values.toList())
        registry.activateProfile(profile)
        // Built after the licence and profile are in place, the second activity's host holds only
        // the permissions step.
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get().also { idle() }
        return activity to activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as WizardPermissionsFragment
    }

    /** Taps the step's button and grants what it asks for; gives the names asked. */
    private fun askAndGrant(activity: DesktopFragmented, step: WizardPermissionsFragment): Array<String> {
        tap(step.requireView().findViewById<Button>(R.id.selectedCanEdit)!!)
        idle()
        // The permission request shows up as an activity started for result, carrying the
        // requested names in the platform's extra.
        val request = shadowOf(activity).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        // The names are granted in the shadow application first, so permission checks made after
        // the result see them as held.
        shadowOf(app).grantPermissions(*names)
        // An IntArray of zeros reports every name as PERMISSION_GRANTED, whose value is 0.
        activity.onRequestPermissionsResult(request.requestCode, names, IntArray(names.size))
        idle()
        return names
    }

    private fun answer(step: WizardPermissionsFragment, tag: String, button: Int) {
        // The dialog is the step's newest child fragment; the tag check fails if a different
        // dialog came up.
        val dialog = step.childFragmentManager.fragments.last() as DialogFragment
        assertEquals(tag, dialog.tag)
        tap((dialog.dialog as AlertDialog).getButton(button))
        idle()
    }

    @Test
    fun permissionButtonAsksAndGrantingMovesOn() {
        val (activity, step) = permissionsStep()
        // The launcher buttons stay hidden while the wizard runs.
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.launcherButtons)!!.visibility)
        assertTrue(askAndGrant(activity, step).contains(android.Manifest.permission.CALL_PHONE))
        // After granting, the first dialog asks about full-screen notifications, and yes opens
        // that system settings screen.
        answer(step, "allow fullscreen notifications", DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, shadowOf(activity).nextStartedActivity.action)
    }

    /** Full-screen notifications declined, the battery step opens its settings; once the app is exempt, the wizard ends on the dialer. */
    @Test
    fun batteryStepOpensItsSettingsAndTheWizardEndsOnTheDialer() {
        val (activity, step) = permissionsStep()
        askAndGrant(activity, step)
        // Declining leads straight to the battery question.
        answer(step, "allow fullscreen notifications", DialogInterface.BUTTON_NEGATIVE)
        answer(step, "exempt from battery optimizations", DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(activity).nextStartedActivity.action)
        // The user exempts the app there and comes back to the step, whose button now finds every step done.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // This second tap finds every step done, so the wizard ends.
        tap(step.requireView().findViewById<Button>(R.id.selectedCanEdit)!!)
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The host then holds only the dialer.
        assertTrue(host.childFragmentManager.fragments.single() is DialerFragment)
    }
}
