package app.desktop2

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.desktop.AppComponent
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.ProfileRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import android.widget.Button
import com.telvafen.syronor.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phoneserver.PhoneServer
import java.net.URL

/** Provisioning from a URI the launcher is asked to view (the account's config file, as the phone system gives it out). */
@RunWith(RobolectricTestRunner::class)
class UriProvisioningTest {
    private val server = PhoneServer().start(tls = false)
    private val app = RuntimeEnvironment.getApplication() as App
    private val registry = (app.componentHolder.getComponent() as AppComponent).profileRegistryProvider.get() as ProfileRegistry

    @After
    fun stop() = server.stop()

    @Test
    fun viewedConfigFileMakesTheActiveProfile() {
        val uri = Uri.parse("content://downloads/account.config")
        shadowOf(app.contentResolver).registerInputStream(uri, URL(server.provisioningLink()).openStream())
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The file waits for the licence: the start shows the wizard's licence page, and the user accepts it.
        assertNull(registry.activeProfile)
        val wizard = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()
        wizard.requireView().findViewById<Button>(R.id.button_permissions)!!.performClick()
        val end = System.currentTimeMillis() + 15000
        while (registry.activeProfile == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val profile = registry.activeProfile!!
        assertEquals(PhoneServer.TEST_EXTENSION, profile.extension)
        assertEquals(PhoneServer.TEST_PASSWORD, profile.preferences.getString("account.pass", null))
        assertEquals("127.0.0.1", profile.host())
    }
}
