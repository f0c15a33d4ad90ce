package app.limits

import kotlin.time.Duration
import settings.DEFAULT_REFRESH_INTERVAL
import settings.MAX_REFRESH_INTERVAL

/** The bounds of the push refresh interval that the developer screen's minutes field is parsed into. */
object IntervalLimits {
    /** Kept when the field holds no whole number. */
    val DEFAULT_INTERVAL: Duration = DEFAULT_REFRESH_INTERVAL

    /** Anything longer is capped to this. */
    val MAX_INTERVAL: Duration = MAX_REFRESH_INTERVAL
}
