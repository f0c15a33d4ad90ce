package com.telvafen.syronor.settings

import android.os.Bundle
import app.desktop.ProfilePreferenceFragment

/**
 * A settings screen of this generation that only DispatchRunnable (action 6, which shows it a
 * message) names; nothing builds or navigates to it, and its preferences are not known from the
 * code. The program's settings screen is AdvancedSettingsFragment (main_graph's dest_settings).
 */
class SettingsFragment : ProfilePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
    }
}
