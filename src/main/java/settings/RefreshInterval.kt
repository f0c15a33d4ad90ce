package settings

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Observable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/** Where the push refresh interval is stored, in whole minutes (the developer screen writes it). */
const val REFRESH_INTERVAL_KEY = "settings.push.schedule_refresh_minutes"

/** The push refresh interval while none is stored: 1440 minutes, a day. */
val DEFAULT_REFRESH_INTERVAL: Duration = 1440.minutes

/** The longest interval the developer screen takes: five digits of minutes. */
val MAX_REFRESH_INTERVAL: Duration = 99999.minutes

/** The stored push refresh interval, first the current one, then each change. */
fun SharedPrefsStore.observeRefreshInterval(): Observable<Duration> =
    observeInt(DEFAULT_REFRESH_INTERVAL.inWholeMinutes.toInt(), REFRESH_INTERVAL_KEY).map { it.minutes }

/** The same stream, as the developer screen reads it. */
val SharedPrefsStore.refreshIntervalStream: Observable<Duration>
    get() = observeRefreshInterval()
