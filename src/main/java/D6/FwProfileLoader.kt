package D6

import app.auth.AccessToken
import app.auth.TokenServiceImpl
import app.net.ServerUrl
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

/**
 * Builds the server request that the login flow defers to, picked by kind. Kind 9 opens a MyPhone
 * session on the server at [url] with the access token (TokenServiceImpl.createMyPhoneSession),
 * giving the SessionInfo.
 */
class FwProfileLoader(
    val service: TokenServiceImpl,
    val url: ServerUrl,
    val accessToken: AccessToken,
    val kind: Int,
) : Supplier<Single<*>> {

    override fun get(): Single<*> {
        return when (kind) {
            9 -> service.createMyPhoneSession(url, accessToken)
            else -> throw IllegalStateException("Unknown request kind $kind")
        }
    }
}
