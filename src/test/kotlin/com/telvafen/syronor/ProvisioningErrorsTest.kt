package com.telvafen.syronor

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import app.desktop.AppComponent
import app.desktop2.DownloadsProvider
import com.telvafen.qr.QrScannerActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import phoneserver.PhoneServer
import java.util.concurrent.CopyOnWriteArrayList

/** Provisioning that can't succeed: no profile comes of it, and the run ends or is reported. */
@RunWith(RobolectricTestRunner::class)
class ProvisioningErrorsTest {
    private val server = PhoneServer().start()
    private val app = RuntimeEnvironment.getApplication() as App
    private val registry = (app.componentHolder.getComponent() as AppComponent).profileRegistryProvider.get() as ProfileRegistry

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun badLinksEndTheScanWithoutAProfile() {
        // Not a link at all (the URL parser drops it), and a link whose key the phone system doesn't know (404).
        for (link in listOf("not a provisioning link", server.provisioningLink("pk.unknown"))) {
            val scanner = Robolectric.buildActivity(QrScannerActivity::class.java).setup()
            scanner.newIntent(Intent("QrScannerActivity_Automation_Provisioning", Uri.parse(link)))
            waitFor { scanner.get().isFinishing }
            assertTrue(link, scanner.get().isFinishing)
            assertNull(link, registry.activeProfile)
        }
    }

    /** A config file of a size the launcher takes, with nothing in it (blank lines). */
    @Test
    fun emptyConfigFileIsReportedWithoutAProfile() {
        val uri = Uri.parse("content://${DownloadsProvider.AUTHORITY}/2")
        Robolectric.setupContentProvider(DownloadsProvider::class.java, DownloadsProvider.AUTHORITY)
        DownloadsProvider.size = 2
        shadowOf(app.contentResolver).registerInputStream(uri, "\n\n".byteInputStream())
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java, Intent(Intent.ACTION_VIEW, uri)).setup().get()
        val failures = CopyOnWriteArrayList<Exception>()
        activity.viewModel().uriHandler.fileImporter.results.subscribe { failures.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val wizard = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.single()
        tap(wizard.requireView().findViewById<Button>(R.id.button_permissions)!!)
        waitFor { failures.isNotEmpty() }
        assertTrue(failures.single().message!!.contains("No provisioning data"))
        assertNull(registry.activeProfile)
    }
}
