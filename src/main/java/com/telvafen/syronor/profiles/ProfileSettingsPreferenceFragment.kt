/*
 * Shows the settings screen for one stored profile, whose values live in a private
 * SharedPreferences file named by the profile key. onCreatePreferences resolves the profile from
 * the navigation argument and leaves for the profiles dialog if it no longer exists; otherwise it
 * binds the preference screen to that file. While started, the fragment listens to the profile's
 * preferences, and every change refreshes the summaries and tells the registry that the profile
 * changed.
 */
package com.telvafen.syronor.profiles

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.preference.EditTextPreference
import app.desktop.LogLevel
import app.desktop.Profile
import app.profiles.InjectableFragment
import app.profiles.ProfileSettingsFragmentArgs
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.R

class ProfileSettingsPreferenceFragment : InjectableFragment(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    lateinit var profileRegistry: ProfileRegistry
    lateinit var profile: Profile

    /**
     * Only keys in summaryKeys get a summary, taken from the stored string or empty when missing.
     * A server field is then hidden whenever its stored value is empty; for example, an empty
     * account.serverExt hides that row. Keys not found on the inflated screen are skipped.
     */
    fun updateSummaries(sharedPreferences: SharedPreferences) {
        summaryKeys.forEach {
            val preference = findPreference<EditTextPreference>(it)

            preference?.let { edt ->
                var summary = sharedPreferences.getString(it, "") ?: ""

                if (passwordKeys.contains(it)) {
                    summary = "*".repeat(if (summary.isNotEmpty()) 5 else 0)
                }

                edt.summary = summary
            }
        }

        serverKeys.forEach {
            val preference = findPreference<EditTextPreference>(it)

            preference?.let { edt ->
                val summary = sharedPreferences.getString(it, "") ?: ""
                edt.isVisible = summary.isNotEmpty()
            }
        }
    }

    /**
     * Runs for any changed key, including keys with no summary, so the registry hears about every
     * edit.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        sharedPreferences?.let {
            updateSummaries(it)
        }
        profileRegistry.notifyProfileChanged(profile)
    }

    override fun onStart() {
        super.onStart()
        // profile stays uninitialized when onCreatePreferences navigated away, and reading it
        // would then throw.
        if (!::profile.isInitialized) return
        updateSummaries(profile.prefs)
        // Listening only between onStart and onStop keeps updates off while the screen is hidden;
        // the refresh just before catches values changed meanwhile.
        profile.prefs.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onStop() {
        super.onStop()
        if (!::profile.isInitialized) return
        profile.prefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        val args: ProfileSettingsFragmentArgs =
            ProfileSettingsFragmentArgs.fromBundle(requireArguments())
        val profileByKey: Profile? = profileRegistry.getProfile(args.profileKey)

        if (profileByKey == null) {
            // The pop is inclusive, so the profiles dialog is removed too.
            findNavController().popBackStack(R.id.profilesDialogFragment, true)
            return
        }

        this.profile = profileByKey

        profileByKey.let {
            if (logger.level <= LogLevel.Debug) {
                logger.sink.log(LogLevel.Debug, logTag, "Profile name = " + it.profileName)
            }
        }
        // This must be set before setPreferencesFromResource so that the screen's preferences read
        // and write the file named by the profile key rather than the default file.
        preferenceManager.apply {
            sharedPreferencesMode = Context.MODE_PRIVATE
            sharedPreferencesName = args.profileKey
        }
        setPreferencesFromResource(R.xml.profile_preference_settings_fragment, rootKey)
        updateSummaries(profile.prefs)
    }

    companion object {
        val summaryKeys = listOf(
            "profile.name",
            "account.user",
            "account.server",
            "account.serverExt"
        )
        val passwordKeys: List<String> =
            listOf("account.pass", "account.tunnelPass")

        val serverKeys: List<String> =
            listOf("account.server", "account.serverExt")
    }
}
