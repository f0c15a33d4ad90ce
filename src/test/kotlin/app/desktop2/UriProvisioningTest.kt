/*
 * Feeds a provisioning file to the launcher as a viewed content URI and checks what becomes of it.
 * Each test fetches the local PhoneServer's provisioning document over HTTP and passes the bytes
 * to view, which serves the URI's name and size from DownloadsProvider and its stream from the
 * shadow resolver, then starts DesktopFragmented with ACTION_VIEW. The file is held until
 * acceptLicence taps the wizard's button; the registry's active profile is then polled with
 * idleUntil. The server is made with each test instance and stopped in the @After method.
 */
package app.desktop2

import com.telvafen.syronor.tap
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import app.desktop.AppComponent
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.ProfileRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    /**
     * Made with each test instance, so every test has its own server, stopped again by stop.
     */
    private val server = PhoneServer().start(tls = false)
    private val app = RuntimeEnvironment.getApplication() as App
    private val registry = (app.componentHolder.getComponent() as AppComponent).profileRegistryProvider.get() as ProfileRegistry
    /**
     * The same URI for every test; DownloadsProvider's query does not look at the URI's path.
     */
    private val uri = Uri.parse("content://${DownloadsProvider.AUTHORITY}/1")

    @After
    fun stop() = server.stop()

    /** The file is viewed from a downloads provider; the start shows the wizard's licence page. */
    private fun view(content: ByteArray): DesktopFragmented {
        // The provider answers only the name and size query, while the bytes themselves come from
        // the stream registered on the shadow resolver below.
        Robolectric.setupContentProvider(DownloadsProvider::class.java, DownloadsProvider.AUTHORITY)
        // Set before the activity starts, since the provider reads the companion's shared field
        // when queried.
        DownloadsProvider.size = content.size.toLong()
        shadowOf(app.contentResolver).registerInputStream(uri, content.inputStream())
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
        // Runs queued main-thread work so the activity has taken the intent before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        // The file waits for the licence.
        assertNull(registry.activeProfile)
        return activity
    }

    private fun acceptLicence(activity: DesktopFragmented) {
        // The nav host's only child fragment is taken as the wizard; single fails if the page
        // holds none or several.
        val wizard = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()
        tap(wizard.requireView().findViewById<Button>(R.id.button_permissions)!!)
    }

    /**
     * Unlike LoggedInProgram.idleUntil this returns quietly after 15 seconds, leaving the failure
     * to the assertions that follow.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun viewedConfigFileMakesTheActiveProfile() {
        // The server's provisioning XML is viewed unchanged, then the licence is accepted.
        acceptLicence(view(URL(server.provisioningLink()).readBytes()))
        idleUntil { registry.activeProfile != null }
        val profile = registry.activeProfile!!
        assertEquals(PhoneServer.TEST_EXTENSION, profile.extension)
        assertEquals(PhoneServer.TEST_PASSWORD, profile.preferences.getString("account.pass", null))
        // The host comes from the address written in the server's file, here loopback.
        assertEquals("127.0.0.1", profile.host())
    }

    /** A config file over 5 KB is refused before it is read: the launcher is told why, and no profile is made. */
    @Test
    fun configFileOverFiveKilobytesIsRefused() {
        val xml = String(URL(server.provisioningLink()).readBytes())
        // Replaces the declaration's "?>" with "?><!--" plus spaces plus "-->", so the text always
        // reaches 5200 + 7 = 5207 characters; for a 700-character XML, 4500 spaces are added.
        val padded = xml.replaceFirst("?>", "?><!--" + " ".repeat(5200 - xml.length) + "-->").toByteArray()
        assertTrue(padded.size in 5121..5300)
        val activity = view(padded)
        // Subscribed before the licence tap, so the import that starts after it is observed.
        val failures = activity.viewModel.uriHandler.fileImporter.results.test()
        acceptLicence(activity)
        idleUntil { failures.values().isNotEmpty() }
        // The refusal comes as an emitted item of results, not as a stream error, and its message
        // ends with "is invalid".
        assertTrue(failures.values().single().message!!.endsWith("is invalid"))
        assertNull(registry.activeProfile)
    }
}

/** A downloads provider as a file manager hands a viewed file over: it tells the file's size, and no name. */
class DownloadsProvider : ContentProvider() {
    /**
     * Shared by every provider instance; view sets size before the activity queries it.
     */
    companion object {
        const val AUTHORITY = "test.downloads"
        var size = 0L
    }

    /**
     * One row for any URI: an empty display name and the current size.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf("", size)) }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
