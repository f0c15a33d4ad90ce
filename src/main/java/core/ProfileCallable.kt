package core

import app.desktop.Profile
import kotlinx.datetime.Instant
import java.util.concurrent.Callable

/**
 * Reads one stored token value of the profile, picked by kind (the numbering PrefsReader uses):
 * 1 the last queue-management visibility the launcher showed (false when none is stored), 2 the access token, 3 the access token's expiry (an Instant; the epoch when none is stored),
 * 4 the access token's type, 5 the refresh token. Missing strings read as "".
 */
class ProfileCallable(val profile: Profile, val kind: Int) : Callable<Any> {

    override fun call(): Any {
        val prefs = profile.prefs
        return when (kind) {
            1 -> prefs.getBoolean("profile.last_queue_management_visibility", false)
            2 -> prefs.getString("profile.access_token", null) ?: ""
            3 -> Instant.fromEpochMilliseconds(prefs.getLong("profile.access_token_expiration", 0L))
            4 -> prefs.getString("profile.access_token_type", "") ?: ""
            5 -> prefs.getString("profile.refresh_token", null) ?: ""
            else -> throw IllegalStateException("Unknown profile value $kind")
        }
    }
}
