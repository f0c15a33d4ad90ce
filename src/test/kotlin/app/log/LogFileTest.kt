/*
 * Drives the App's logger through the settings store: verbose logging is switched on, then off,
 * and each change is awaited by polling isVerbose on the main looper. Lines logged before, during
 * and after verbose mode are then looked for in files/logs/phone_0.log.
 */
package app.log

import app.desktop.LogLevel
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogFileTest {
    /**
     * The program's logger writes to files/logs/phone_0.log only with verbose logging on (then
     * every level, one formatted line each); at the default level (Warning) the file sink is off
     * and lower levels are dropped everywhere.
     */
    @Test
    fun loggerWritesItsLinesToTheLogFileOnlyWhenVerbose() {
        val app = RuntimeEnvironment.getApplication() as App
        val log = app.log
        val file = File(app.filesDir, "logs/phone_0.log")
        // Before any setting is written, the level is above Info.
        assertFalse(log.isLoggable(LogLevel.Info))
        log.error("Test.Tag", "before verbose")

        app.settingsStore.putBoolean("settings.verbose_logging", true).blockingAwait()
        idleUntil { log.isVerbose }
        log.verbose("Test.Tag", "a verbose line")
        // The file is written asynchronously, so the test polls until the line appears.
        idleUntil { file.exists() && file.readText().contains("a verbose line") }

        app.settingsStore.putBoolean("settings.verbose_logging", false).blockingAwait()
        idleUntil { !log.isVerbose }
        log.error("Test.Tag", "after verbose")
        log.info("Test.Tag", "dropped info")

        val lines = file.readLines()
        assertTrue(lines.toString(), lines.any { it.contains("FileSink started at") })
        val line = lines.single { it.contains("a verbose line") }
        // Expected form: a prefix, two numbers joined by a hyphen, then V/, the tag and the
        // message after the colon with no space.
        assertTrue(line, Regex(""".* \d+-\d+ V/Test\.Tag:a verbose line""").matches(line))
        assertTrue(lines.toString(), lines.none { it.isEmpty() })
        // The error lines fall outside the verbose window, so even at error level they never reach
        // the file.
        assertTrue(lines.none { it.contains("before verbose") || it.contains("after verbose") || it.contains("dropped info") })
        assertEquals(LogLevel.Warning, log.level)
    }
}
