package network

import app.desktop.Profile
import app.net.ServerUrl
import app.session.AuthDataManager
import app.session.AuthTokenFunction
import io.reactivex.rxjava3.functions.Function

/**
 * The token step of a login: given the profile's stored (token type, access token, expiry) it
 * gives the access token to use, the stored one or a new one from [url] (see AuthTokenFunction).
 */
class AuthRequestFunction(
    @JvmField val authData: AuthDataManager,
    @JvmField val profile: Profile,
    @JvmField val url: ServerUrl
) : Function<Any, Any> {
    override fun apply(stored: Any): Any = AuthTokenFunction(authData, profile, url).apply(stored)
}
