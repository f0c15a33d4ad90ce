package app.settings

import kotlin.time.Duration
import settings.DEFAULT_REFRESH_INTERVAL

/**
 * The push refresh interval the app falls back to (a day); from this length on the developer
 * screen hides its minutes field.
 */
val DEFAULT_TIMEOUT: Duration = DEFAULT_REFRESH_INTERVAL
