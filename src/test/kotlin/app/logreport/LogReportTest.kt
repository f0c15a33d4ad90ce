package app.logreport

import android.content.Intent
import android.net.Uri
import android.os.storage.StorageManager
import androidx.preference.Preference
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.App
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.settings.openSettings
import com.telvafen.syronor.settings.tapPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStorageManager
import java.io.File
import java.util.UUID
import java.util.zip.ZipFile

/**
 * The app's files lie on the phone's internal volume; Robolectric's StorageManager has no volumes
 * to look the path up in.
 */
@Implements(StorageManager::class)
class InternalVolumeStorageManager : ShadowStorageManager() {
    @Implementation
    fun getUuidForPath(path: File): UUID = StorageManager.UUID_DEFAULT
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InternalVolumeStorageManager::class])
class LogReportTest {
    /**
     * The settings screen's "send logs": the report zip (report.txt with its sections, the log
     * files under logs/) goes out as an e-mail share intent with the zip attached through the
     * app's file provider; the crash keys carry the process name and the log level.
     */
    @Test
    fun sendLogsSharesTheReportZipWithTheLogFiles() {
        val app = RuntimeEnvironment.getApplication() as App
        app.settingsStore.putBoolean("settings.verbose_logging", true).blockingAwait()
        idleUntil { app.log.isVerbose }
        app.log.info("Test.Tag", "a line for the report")

        val screens = LauncherScreens.start()
        val screen = openSettings(screens)
        tapPreference(screen, screen.findPreference<Preference>("send_logs_pref")!!)

        val shadow = shadowOf(app)
        var chooser: Intent? = null
        idleUntil { chooser = shadow.nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } ?: chooser; chooser != null }
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("message/rfc822", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(app.packageName, uri.authority)

        ZipFile(File(app.cacheDir, uri.lastPathSegment!!)).use { zip ->
            val report = zip.getInputStream(zip.getEntry("report.txt")).reader().readText()
            for (section in listOf("Device", "Application", "Settings", "Permissions", "Notification channels", "Logcat")) {
                assertTrue(section, report.contains(" $section "))
            }
            val log = zip.getInputStream(zip.getEntry("logs/phone_0.log")).reader().readText()
            assertTrue(log, log.contains("a line for the report"))
        }

        val keys = app.crashReportService.crashlytics.customKeys
        assertEquals("Verbose", keys["LogLevel"])
        assertTrue(keys.containsKey("ProcessName"))
        screens.stop()
    }
}
