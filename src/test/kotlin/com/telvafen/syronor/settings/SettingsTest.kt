package com.telvafen.syronor.settings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import app.desktop.LogLevel
import com.telvafen.syronor.App
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import com.telvafen.syronor.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import theming.ThemeStyle

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val screens = LauncherScreens.start()

    @After
    fun stop() = screens.stop()

    /**
     * The launcher's settings screen: switching verbose logging on asks first; the positive answer
     * stores the setting, and the program's logger reads it back (verbose level). The theme
     * setting, stored through the same settings store, switches the App's ThemeManager.
     */
    @Test
    fun verboseLoggingAndThemeAreStoredAndRead() {
        val app = RuntimeEnvironment.getApplication() as App
        val screen = openSettings(screens)
        val verbose = screen.findPreference<SwitchPreference>("settings.verbose_logging")!!
        assertEquals(LogLevel.Warning, app.log.level)

        tapPreference(screen, verbose)
        ShadowLooper.idleMainLooper()
        assertTrue(!verbose.isChecked)
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
            is android.app.AlertDialog -> tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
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

/** Opens the settings through the launcher's settings button. */
fun openSettings(screens: LauncherScreens): AdvancedSettingsFragment {
    tap(screens.launcher.findViewById<View>(R.id.settingsButton)!!)
    ShadowLooper.idleMainLooper()
    return screens.current() as AdvancedSettingsFragment
}

/** Taps [preference]'s row on [screen], its list scrolled to the row as a finger does. */
fun tapPreference(screen: PreferenceFragmentCompat, preference: Preference) {
    val list = screen.listView
    val row = (0 until list.childCount).map { list.getChildAt(it) }.single { preference.title.toString() in LauncherScreens.texts(it) }
    list.scrollToPosition(list.getChildAdapterPosition(row))
    ShadowLooper.idleMainLooper()
    tap(row)
}
