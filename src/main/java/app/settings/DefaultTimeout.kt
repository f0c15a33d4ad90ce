package app.settings

import kotlin.time.Duration

/**
 * The interval from which the developer screen hides its minutes field (SettingsMapper 10): none
 * that a user can type, so the field, which shows the 1440-minute default as the screen opens,
 * stays to be typed in.
 */
val DEFAULT_TIMEOUT: Duration = Duration.INFINITE
