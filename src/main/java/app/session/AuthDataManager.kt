package app.session

import io.reactivex.rxjava3.core.Single
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import app.desktop.Profile
import app.desktop.Provisioning
import app.dispatch4.RequestCache
import app.http.UrlSelector
import app.http.UrlSet
import app.auth.AccessToken
import core.ProfileCallable
import tokens.TokenService
import kotlin.time.Duration.Companion.minutes

class AuthDataManager(
        private val urlSelector: UrlSelector,
        val tokenService: TokenService,
        val log: Logger,
        private val provisioning: Provisioning,
        private val schedulers: SchedulerProvider,
        private val profileRegistry: ProfileRegistry
) {
    val authRequester = RequestCache(
            ::getAuthDataRequest
    )

    fun fetchAuthData(profile: Profile): Single<AuthenticationData> {
        return authRequester[profile.key]
    }

    /** The password login of profiles provisioned with a user and password (ProfileAuthSupplier). */
    val authService = PasswordAuthorizer(this)

    /** The server addresses the profile's session uses. */
    fun activeUrls(profile: Profile): Single<UrlSet> = urlSelector.getActiveUrls(profile)

    /**
     * The auth data of the profile [key]: its active server addresses and a valid access token,
     * the stored one or, when it is missing or about to expire, a new one got with the refresh
     * token (AuthTokenFunction).
     */
    private fun getAuthDataRequest(key: String): Single<AuthenticationData> {
        val profile = profileRegistry.getProfile(key)
            ?: return Single.error(IllegalStateException("Unknown profile $key"))
        return activeUrls(profile).flatMap { urls ->
            log.v(TAG) { "getAuthData active URLs = $urls" }
            // the access token's type, the access token and its expiry, read off the main thread
            Single.zip(
                Single.fromCallable(ProfileCallable(profile, 4)),
                Single.fromCallable(ProfileCallable(profile, 2)),
                Single.fromCallable(ProfileCallable(profile, 3)),
            ) { type, token, expiry -> Triple(type, token, expiry) }
                .subscribeOn(schedulers.io())
                .flatMap { AuthTokenFunction(this, profile, urls.baseUrl).apply(it) as Single<*> }
                .map { AuthenticationData(it as AccessToken, urls) }
        }
            .observeOn(schedulers.main())
            .doOnSuccess(app.tasks.CallbackDispatcher(this, 16, profile))
            .doOnError(AuthErrorConsumer(this, 0))
    }

    companion object {
        val TAG: String = "Dialer." + "AuthDataManager"

        val REFRESH_INTERVAL = 1.minutes
    }
}
