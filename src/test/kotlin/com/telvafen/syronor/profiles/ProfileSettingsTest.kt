package com.telvafen.syronor.profiles

import com.telvafen.syronor.tap
import android.view.View
import androidx.preference.EditTextPreference
import app.session.LoggedInProgram
import com.telvafen.syronor.LauncherScreens
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Account profiles: the drawer header's picture opens the account choices, whose active account's
 * button opens that profile's settings screen (ClickDispatcher kind 5); an edited name is stored in
 * the profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    @Test
    fun editedNameIsStoredInTheProfile() {
        val screens = LauncherScreens.start()
        try {
            val choices = ProfileChoices.open(screens)
            tap(choices.binding!!.button)
            LoggedInProgram.idleUntil { screens.current() is ProfileSettingsPreferenceFragment && !choices.isAdded }
            val settings = screens.current() as ProfileSettingsPreferenceFragment
            val name = settings.findPreference<EditTextPreference>("profile.name")!!
            assertEquals(screens.program.profile.profileName, name.summary)
            // As the preference's dialog does on OK.
            if (name.callChangeListener("Office")) name.text = "Office"
            LoggedInProgram.idleUntil { name.summary == "Office" }
            assertEquals("Office", screens.program.profile.profileName)
        } finally {
            screens.stop()
        }
    }
}

/** The account choices as the launcher opens them: the drawer header's picture, with the active account shown. */
object ProfileChoices {
    fun open(screens: LauncherScreens): ProfilesDialogFragment {
        val launcher = screens.launcher
        LauncherScreens.openDrawer(launcher)
        tap(launcher.binding!!.navigationView.getHeaderView(0).findViewById<View>(R.id.uerImage)!!)
        LoggedInProgram.idleUntil {
            launcher.supportFragmentManager.fragments.any { it is ProfilesDialogFragment && it.binding?.empty?.visibility == View.VISIBLE }
        }
        return launcher.supportFragmentManager.fragments.filterIsInstance<ProfilesDialogFragment>().single()
    }
}
