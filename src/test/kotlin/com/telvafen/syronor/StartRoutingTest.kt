package com.telvafen.syronor

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.desktop.AppComponent
import app.desktop.LicenseService
import com.telvafen.syronor.wizard.WizardFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The launcher's start: RootFragment routes by the licence and the profiles, the wizard's licence page. */
@RunWith(RobolectricTestRunner::class)
class StartRoutingTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.componentHolder.getComponent() as AppComponent
    private val licenseService = component.licenseServiceProvider.get() as LicenseService
    private val registry = component.profileRegistryProvider.get() as ProfileRegistry

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun launch(): DesktopFragmented =
        Robolectric.buildActivity(DesktopFragmented::class.java).setup().get().also { idle() }

    private fun screen(activity: DesktopFragmented): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()

    /** The wizard's licence page, as the user sees it: the page's Accept button is tapped. */
    private fun acceptLicence(wizard: WizardFragment) {
        val pager = wizard.binding!!.pager as ViewPager2
        assertEquals("the wizard opens on the licence page", 0, pager.currentItem)
        tap(pager.findViewById<Button>(R.id.button_permissions)!!)
        idle()
    }

    @Test
    fun withoutLicenceTheWizardShowsItAndAcceptingGoesOn() {
        val activity = launch()
        val wizard = screen(activity) as WizardFragment
        assertFalse(licenseService.isLicensed())
        // Nothing on the wizard opens another screen: the toolbar (its up button and logo), the tabs and the
        // launcher's buttons are out of reach and the drawer is locked, behind the licence and after it.
        fun nothingElseInReach() {
            for (view in listOf(R.id.toolbar, R.id.logoView, R.id.tabs, R.id.dialerButton, R.id.settingsButton)) {
                assertFalse(activity.resources.getResourceName(view), activity.findViewById<android.view.View>(view)!!.isShown)
            }
            assertEquals(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.binding!!.drawerLayout.getDrawerLockMode(android.view.Gravity.START))
        }
        nothingElseInReach()
        acceptLicence(wizard)
        assertTrue(licenseService.isLicensed())
        // No account yet: the wizard goes on to its "get started" page (QR code, link or file).
        assertEquals(1, (wizard.binding!!.pager as ViewPager2).currentItem)
        nothingElseInReach()
    }

    @Test
    fun withAProfileTheStartLeavesTheWizard() {
        acceptLicence(screen(launch()) as WizardFragment)
        val profile = registry.profileFactory.create("profile.test", registry.profileChangeSubject)
        registry.profiles[profile.key] = profile
        registry.profileList.onNext(registry.profiles.values.toList())
        registry.activateProfile(profile)
        // The next start: a profile and the licence, but the calls permissions are not granted yet,
        // so the start goes to the wizard's permissions step (with them, to the dialer).
        val activity = launch()
        assertEquals(R.id.wizardPermissionsFragment, activity.navController().currentDestination!!.id)
    }
}
