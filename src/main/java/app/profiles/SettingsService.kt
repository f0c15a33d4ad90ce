package app.profiles

/**
 * The account's call settings as the call manager receives them; CachedSettingsService is the one
 * the component builds (read from the active profile).
 */
interface SettingsService
