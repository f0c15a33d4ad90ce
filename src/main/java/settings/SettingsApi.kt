package settings

import javax.inject.Inject

/** The settings' server calls as the component hands them to SettingsRepository; its callers only hold it and call no member. */
class SettingsApi @Inject constructor()
