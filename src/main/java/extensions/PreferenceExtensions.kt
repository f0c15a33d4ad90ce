package extensions

import androidx.preference.PreferenceGroup

/** Enables or disables every preference of the group, those of nested groups included. */
fun PreferenceGroup.setAllEnabled(enabled: Boolean) {
    for (i in 0 until preferenceCount) {
        val preference = getPreference(i)
        preference.isEnabled = enabled
        if (preference is PreferenceGroup) preference.setAllEnabled(enabled)
    }
}

/** Runs [configure] on the screen's preference with this key; a key the screen lacks is skipped. */
fun androidx.preference.PreferenceFragmentCompat.configurePreference(
    key: String,
    configure: (androidx.preference.Preference) -> Unit,
) {
    findPreference<androidx.preference.Preference>(key)?.let(configure)
}
