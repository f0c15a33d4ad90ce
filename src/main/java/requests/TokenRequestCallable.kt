package requests

import app.auth.JwtToken
import app.auth.RefreshToken
import app.auth.TokenServiceImpl
import app.net.ServerUrl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import tokens.TokenService

/**
 * Builds a token request that the session code defers to, picked by kind. Kind 8 exchanges the
 * refresh token [token] for a new access token at the server [url].
 */
class TokenRequestCallable(
    val token: JwtToken,
    val service: TokenService,
    val url: ServerUrl,
    val kind: Int,
) : Supplier<Single<*>> {

    override fun get(): Single<*> {
        return when (kind) {
            8 -> (service as TokenServiceImpl).updateAccessToken(url, RefreshToken(token))
            else -> throw IllegalStateException("Unknown token request $kind")
        }
    }
}
