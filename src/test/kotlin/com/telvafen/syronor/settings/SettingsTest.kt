package com.telvafen.syronor.settings

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.SwitchPreference
import app.desktop.LogLevel
import com.telvafen.syronor.App
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import theming.ThemeStyle

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The launcher's settings screen: switching verbose logging on asks first; the positive answer
     * stores the setting, and the program's logger reads it back (verbose level). The theme
     * setting, stored through the same settings store, switches the App's ThemeManager.
     */
    @Test
    fun verboseLoggingAndThemeAreStoredAndRead() {
        val app = RuntimeEnvironment.getApplication() as App
        val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
        activity.navController().navigate(R.id.dest_settings)
        ShadowLooper.idleMainLooper()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val screen = host.childFragmentManager.primaryNavigationFragment as AdvancedSettingsFragment
        val verbose = screen.findPreference<SwitchPreference>("settings.verbose_logging")!!
        assertEquals(LogLevel.Warning, app.log.level)

        verbose.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(!verbose.isChecked)
        val dialog = ShadowDialog.getLatestDialog()
        when (dialog) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> error("no confirmation: $dialog")
        }
        ShadowLooper.idleMainLooper()

        assertTrue(verbose.isChecked)
        assertEquals(true, app.settingsStore.getBooleanOrNull("settings.verbose_logging"))
        assertEquals(LogLevel.Verbose, app.log.level)

        assertEquals(ThemeStyle.Dark, app.themeManager.themeState.value)
        app.settingsStore.setRaw("settings.theme", "1").blockingAwait()
        assertEquals(ThemeStyle.Light, app.themeManager.themeState.value)
    }
}
