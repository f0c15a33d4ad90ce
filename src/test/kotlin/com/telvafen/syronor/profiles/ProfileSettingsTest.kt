package com.telvafen.syronor.profiles

import androidx.fragment.app.Fragment
import androidx.preference.EditTextPreference
import app.navigation.SwitchToProfileSettingsDirection
import app.session.LoggedInProgram
import com.telvafen.syronor.DesktopFragmented
import com.telvafen.syronor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Account profiles: the profile's settings screen, opened by the launcher with the direction the
 * account choices use (ClickDispatcher kind 5), stores an edited name in that profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    @Test
    fun editedNameIsStoredInTheProfile() {
        val program = LoggedInProgram.start()
        try {
            val activity = Robolectric.buildActivity(DesktopFragmented::class.java).setup().get()
            activity.navigate(activity.navController(), SwitchToProfileSettingsDirection(program.profile.key))
            LoggedInProgram.idleUntil { current(activity) is ProfileSettingsPreferenceFragment }
            val settings = current(activity) as ProfileSettingsPreferenceFragment
            val name = settings.findPreference<EditTextPreference>("profile.name")!!
            assertEquals(program.profile.profileName, name.summary)
            // As the preference's dialog does on OK.
            if (name.callChangeListener("Office")) name.text = "Office"
            LoggedInProgram.idleUntil { name.summary == "Office" }
            assertEquals("Office", program.profile.profileName)
        } finally {
            program.stop()
        }
    }

    private fun current(activity: DesktopFragmented): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment ?: host.childFragmentManager.fragments.last()
    }
}
