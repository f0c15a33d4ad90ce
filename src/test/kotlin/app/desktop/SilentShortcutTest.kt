package app.desktop

import android.content.pm.ShortcutManager
import app.session.LoggedInProgram.Companion.idleUntil
import com.telvafen.syronor.App
import com.telvafen.syronor.SilentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SilentShortcutTest {
    /**
     * The App publishes the silent-mode shortcut at start; opening it (SilentActivity) toggles the
     * stored silent mode, says so, finishes, and republishes the shortcut with the other label.
     * A second start toggles it back.
     */
    @Test
    fun silentShortcutTogglesSilentMode() {
        val app = RuntimeEnvironment.getApplication() as App
        val manager = app.getSystemService(ShortcutManager::class.java)!!
        fun silentShortcut() = manager.dynamicShortcuts.singleOrNull { it.id == "silent_mode" }
        idleUntil { silentShortcut() != null }
        assertEquals("Silent mode on", silentShortcut()!!.shortLabel)

        val first = Robolectric.buildActivity(SilentActivity::class.java, silentShortcut()!!.intent).setup().get()
        idleUntil { first.isFinishing && silentShortcut()!!.shortLabel == "Silent mode off" }
        assertEquals(true, app.settingsStore.getBooleanOrNull("silent_mode"))

        val second = Robolectric.buildActivity(SilentActivity::class.java, silentShortcut()!!.intent).setup().get()
        idleUntil { second.isFinishing && silentShortcut()!!.shortLabel == "Silent mode on" }
        assertEquals(false, app.settingsStore.getBooleanOrNull("silent_mode"))
        assertTrue(manager.dynamicShortcuts.any { it.id == "app_info" })
    }
}
