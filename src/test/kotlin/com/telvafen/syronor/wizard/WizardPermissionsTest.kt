package com.telvafen.syronor.wizard

import android.os.Looper
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import app.desktop.AppComponent
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The wizard's permissions step: its button asks for the runtime permissions; granted, the full-screen step opens its settings. */
@RunWith(RobolectricTestRunner::class)
class WizardPermissionsTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun permissionButtonAsksAndGrantingMovesOn() {
        val app = RuntimeEnvironment.getApplication() as App
        val registry = (app.componentHolder.getComponent() as AppComponent).profileRegistryProvider.get() as ProfileRegistry
        val first = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get().also { idle() }
        val wizard = first.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as WizardFragment
        (wizard.binding!!.pager as ViewPager2).findViewById<Button>(R.id.button_permissions)!!.performClick()
        idle()
        val profile = registry.profileFactory.create("profile.test", registry.profileChangeSubject)
        registry.profiles[profile.key] = profile
        registry.profileList.onNext(registry.profiles.values.toList())
        registry.activateProfile(profile)
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get().also { idle() }
        val step = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single() as WizardPermissionsFragment
        step.requireView().findViewById<Button>(R.id.selectedCanEdit)!!.performClick()
        idle()
        val request = shadowOf(activity).nextStartedActivityForResult
        val names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertTrue(names.contains(android.Manifest.permission.CALL_PHONE))
        shadowOf(app).grantPermissions(*names)
        activity.onRequestPermissionsResult(request.requestCode, names, IntArray(names.size))
        idle()
        val dialog = step.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        assertEquals("allow fullscreen notifications", dialog.tag)
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, shadowOf(activity).nextStartedActivity.action)
    }
}
