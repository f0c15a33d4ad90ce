package app.callflow

import android.content.SharedPreferences
import app.auth.RefreshToken
import kotlinx.datetime.Instant

// The session values a profile edit stages, under the names the push and login flows set them by.
// Each stores under the profile key the session reads (see ProfileTokenConsumer); they are only
// written through an editor, reading goes through the profile's preferences.

internal var SharedPreferences.Editor.tokenType: String
    get() = throw UnsupportedOperationException("an editor only stages writes")
    set(value) { putString("profile.access_token_type", value) }

internal var SharedPreferences.Editor.accessToken: String
    get() = throw UnsupportedOperationException("an editor only stages writes")
    set(value) { putString("profile.access_token", value) }

internal var SharedPreferences.Editor.sessionExpiresAt: Instant
    get() = throw UnsupportedOperationException("an editor only stages writes")
    set(value) { putLong("profile.access_token_expiration", value.toEpochMilliseconds()) }

internal var SharedPreferences.Editor.refreshToken: String
    get() = throw UnsupportedOperationException("an editor only stages writes")
    set(value) { putString("profile.refresh_token", value) }

/** The raw refresh token, as the profile stores it. */
internal val RefreshToken.token: String get() = value.token
