package settings

/** Where the settings screen's view model (SettingsViewModel) gets the settings from; SettingsRepository is the one the component builds (provider 49). */
interface SettingsSource
