/*
 * Pushes one boolean into a preference or a SharedPreferences editor. invoke casts its argument by
 * caseIndex, then enables a preference, checks a switch, or puts the boolean under a fixed profile
 * key. Editor writes are only staged until the caller applies or commits them.
 */
package app.forwarding2

import android.content.SharedPreferences
import androidx.preference.Preference
import androidx.preference.SwitchPreference

/**
 * Applies [enabled] to a preference or writes it as a profile flag into the preferences editor,
 * selected by [caseIndex].
 */
class PreferenceFlagSetter(
    @JvmField val enabled: Boolean,
    @JvmField val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> (p1 as Preference).setEnabled(enabled)
            1 -> (p1 as Preference).setEnabled(enabled)
            // Set only when it differs, leaving a matching switch untouched.
            2 -> (p1 as SwitchPreference).run { if (isChecked != enabled) setChecked(enabled) }
            3 -> (p1 as Preference).setEnabled(enabled)
            4 -> (p1 as SharedPreferences.Editor).putBoolean("profile.isActive", enabled)
            5 -> (p1 as SharedPreferences.Editor).putBoolean("profile.last_queue_management_visibility", enabled)
            6 -> (p1 as SharedPreferences.Editor).putBoolean("profile.last_recordings_visibility", enabled)
            else -> (p1 as SharedPreferences.Editor).putBoolean("profile.warnedAboutOutdatedPbx", enabled)
        }
    }
}
