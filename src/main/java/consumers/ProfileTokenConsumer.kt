package consumers

import app.auth.NewTokenResponse
import app.desktop.Profile
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Takes the server's answer to a token request, picked by kind. Kind 1 stores the new access
 * token (value, type and expiry) in the profile, and the new refresh token when the server sent
 * one, then gives the access token on.
 */
class ProfileTokenConsumer(val profile: Profile, val kind: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            1 -> {
                val response = t as NewTokenResponse
                profile.edit {
                    putString("profile.access_token", response.accessToken.value.token)
                    putString("profile.access_token_type", response.accessToken.type)
                    putLong("profile.access_token_expiration", response.expiresIn.toEpochMilliseconds())
                    response.refreshToken?.let { putString("profile.refresh_token", it.value.token) }
                }
                Single.just(response.accessToken)
            }
            else -> throw IllegalStateException("Unknown token step $kind")
        }
    }
}
