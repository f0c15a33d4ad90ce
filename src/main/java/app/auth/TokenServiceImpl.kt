package app.auth

import android.content.Context
import app.http.ApiClient
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import kotlinx.serialization.json.Json
import tokens.TokenService
import app.desktop.ResourceStrings
import app.http.FormPayload
import app.http.JsonBody
import app.net.ServerUrl
import app.session.PbxVersionParser
import io.reactivex.rxjava3.core.Single
import kotlinx.datetime.Clock
import kotlin.time.Duration.Companion.seconds

class TokenServiceImpl(
    val context: Context,
    val preferences: ApiClient,
    val globalConstants: ResourceStrings,
    val schedulers: SchedulerProvider,
    val log: Logger,
) : TokenService {

    /**
     * The parser ignores unknown keys, so extra fields in server responses do not make decoding
     * fail.
     */
    val serviceFactory = Json { ignoreUnknownKeys = true }

    /** The logger under the name the shared callbacks read. */
    val logger: Logger get() = log

    /**
     * Exchanges the refresh token for a new access token (and possibly a new refresh token): a
     * form post of the refresh_token grant to the server's token endpoint.
     */
    fun updateAccessToken(baseUrl: ServerUrl, refreshToken: RefreshToken): Single<NewTokenResponse> =
        requestToken(baseUrl, listOf("grant_type" to "refresh_token", "refresh_token" to refreshToken.value.token))
            .doOnError(app.tasks.CallbackDispatcher(this, 18, refreshToken.value))

    /** Asks for the first tokens with the account's user and password: the password grant. */
    fun requestAccessToken(baseUrl: ServerUrl, user: String, password: String): Single<NewTokenResponse> =
        requestToken(baseUrl, listOf("grant_type" to "password", "username" to user, "password" to password))

    /**
     * Posts the grant and reads the server's TokenResponse. HTTP 401 and 403 become
     * InvalidCredentialsException and BlacklistedException (ErrorMapper).
     */
    private fun requestToken(baseUrl: ServerUrl, fields: List<Pair<String, String>>): Single<NewTokenResponse> =
        post(baseUrl.resolve(TOKEN_PATH), FormPayload(fields), emptyMap())
            .onErrorResumeNext(ErrorMapper)
            .map { body ->
                val response = serviceFactory.decodeFromString(TokenResponseSerializer, body as String)
                NewTokenResponse(
                    AccessToken(JwtToken(response.accessToken.value), response.tokenType),
                    response.refreshToken?.let { RefreshToken(JwtToken(it.value)) },
                    Clock.System.now() + response.expiresIn.seconds,
                )
            }

    /**
     * Opens a MyPhone session with the access token: posts the client's SessionRequest and reads
     * the server's SessionResponse into a SessionInfo.
     */
    fun createMyPhoneSession(baseUrl: ServerUrl, accessToken: AccessToken): Single<SessionInfo> {
        val request = SessionRequest(globalConstants.appName, globalConstants.versionName)
        val headers = mapOf("Authorization" to "${accessToken.type} ${accessToken.value.token}")
        return post(baseUrl.resolve(SESSION_PATH), JsonBody(serviceFactory.encodeToString(SessionRequestSerializer, request)), headers)
            .doOnError(SessionResultConsumer(this, 0))
            .onErrorResumeNext(ErrorMapper)
            .map { body ->
                val response = serviceFactory.decodeFromString(SessionResponseSerializer, body as String)
                val version = PbxVersionParser.parsePbxVersion(response.version)
                    ?: throw IllegalStateException("Unknown server version ${response.version}")
                SessionInfo(response.sessionKey, response.pass, version, response.addpTimeout.seconds)
            }
            .doOnSuccess(SessionResultConsumer(this, 1))
            .doOnError(SessionResultConsumer(this, 2))
    }

    /** Posts off the main thread; the answer comes back on the main thread. */
    @Suppress("UNCHECKED_CAST")
    private fun post(url: ServerUrl, body: app.http.RequestPayload, headers: Map<String, String>): Single<Any> =
        (preferences.send(url, body, headers) as Single<Any>)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())

    private fun ServerUrl.resolve(path: String): ServerUrl = ServerUrl(httpUrl.resolve(path)!!)

    companion object {
        /**
         * Shared with SessionResultConsumer, which logs under the same tag.
         */
        val TAG = "SoftClient." + "TokenServiceImpl"

        /** The server's token endpoint, relative to its base address (plain, as no path is given). */
        const val TOKEN_PATH = "/connect/token"

        /** The server's endpoint that opens a MyPhone session with an access token. */
        const val SESSION_PATH = "/myphone/session"
    }
}
