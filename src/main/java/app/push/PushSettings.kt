package app.push

import app.settings.SharedPrefsStore
import io.reactivex.rxjava3.core.Observable
import kotlin.time.Duration
import settings.observeRefreshInterval

/**
 * The push settings kept in the app's settings store: whether the PUSH subscription is refreshed
 * on a schedule (on when never set).
 */
class PushSettings(private val settings: SharedPrefsStore) {

    val isRefreshEnabled: Boolean
        get() = settings.getBooleanOrNull(KEY_REFRESH_ENABLED) ?: true

    companion object {
        const val KEY_REFRESH_ENABLED = "settings.push.schedule_refresh_enabled"

        /** The scheduled refresh's interval, first the stored one, then each change. */
        @JvmStatic
        fun observeRefreshSettings(settings: SharedPrefsStore): Observable<Duration> = settings.observeRefreshInterval()
    }
}
