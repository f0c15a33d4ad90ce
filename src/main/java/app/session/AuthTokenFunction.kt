/*
 * Turns stored token data into an access token and renews it when needed. Mode 0 reads a triple of
 * access token, refresh token and expiry. It returns the stored token or starts a renewal. Mode 1
 * takes a RefreshToken, sends a deferred request to the token service, and passes the reply to
 * ProfileTokenConsumer. A mode-0 renewal always ends in a mode-1 instance, so the two modes chain
 * together.
 */
package app.session

import io.reactivex.rxjava3.core.Single
import consumers.ProfileTokenConsumer
import app.desktop.LogLevel
import app.desktop.Profile
import core.ProfileCallable
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import app.net.ServerUrl
import profiles.ProfileTokenFunction
import requests.TokenRequestCallable
import app.auth.AccessToken
import app.auth.RefreshToken
import tokens.TokenService
import tokens.TokenValue
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

class AuthTokenFunction : Function<Any, Any> {
    val mode: Int
    val owner: AuthDataManager
    val profile: Profile
    val url: ServerUrl

    /**
     * Argument order alone picks the mode: url before profile gives mode 1.
     */
    constructor(
        owner: AuthDataManager,
        url: ServerUrl,
        profile: Profile
    ) {
        this.mode = 1
        this.owner = owner
        this.url = url
        this.profile = profile
    }

    /**
     * Profile before url gives mode 0.
     */
    constructor(
        owner: AuthDataManager,
        profile: Profile,
        url: ServerUrl
    ) {
        this.mode = 0
        this.owner = owner
        this.profile = profile
        this.url = url
    }

    override fun apply(anyNullable: Any): Any {
        when (mode) {
            0 -> {
                val triple = anyNullable as Triple<*, *, *>
                val accessToken = triple.first as String?
                val refreshToken = triple.second as String?
                val accessTokenExpirationTime = triple.third as Instant

                // Counts as expired once less than REFRESH_INTERVAL remains, so renewal starts
                // early. For example, with a 5-minute interval and an expiry 3 minutes away, the
                // remaining 3 minutes is less than 5, so the token is treated as expired. A past
                // expiry gives a negative difference and also counts as expired.
                val isExpired = accessTokenExpirationTime - Clock.System.now() < AuthDataManager.REFRESH_INTERVAL
                val timeStamp = accessTokenExpirationTime.toLocalDateTime(TimeZone.currentSystemDefault())

                val log = owner.log
                // Both strings must be non-empty to reuse the stored token. If the access token is
                // empty, the refresh token is not checked.
                if (accessToken!!.isNotEmpty() && refreshToken!!.isNotEmpty()) {
                    if (isExpired) {
                        if (log.minLevel <= LogLevel.Warning) {
                            log.writer.write(
                                LogLevel.Warning,
                                AuthDataManager.TAG,
                                "access token expired at $timeStamp, updating"
                            )
                        }
                        // Reads the profile again (ProfileCallable kind 5) and maps it through
                        // ProfileTokenFunction. A mode-1 instance then reads the result as a
                        // RefreshToken and requests new tokens.
                        val renewed = Single.fromCallable(ProfileCallable(profile, 5)).flatMap(ProfileTokenFunction(owner, 7, profile) as Function<Any, SingleSource<Any>>)
                        return renewed.flatMap(AuthTokenFunction(owner, url, profile) as Function<Any, SingleSource<Any>>)
                    }
                    if (log.minLevel <= LogLevel.Debug) {
                        log.writer.write(LogLevel.Debug, AuthDataManager.TAG, "access token found, expires at $timeStamp")
                    }
                    // Every branch returns a Single, so callers must flatMap this function rather
                    // than map it.
                    return Single.just(AccessToken(TokenValue(refreshToken), accessToken))
                }
                if (log.minLevel <= LogLevel.Warning) {
                    log.writer.write(LogLevel.Warning, AuthDataManager.TAG, "no access token stored, requesting")
                }
                // Missing tokens take the same renewal chain as expired ones.
                val renewed = Single.fromCallable(ProfileCallable(profile, 5)).flatMap(ProfileTokenFunction(owner, 7, profile) as Function<Any, SingleSource<Any>>)
                return renewed.flatMap(AuthTokenFunction(owner, url, profile) as Function<Any, SingleSource<Any>>)
            }
            else -> {
                val refreshTokenValue = (anyNullable as RefreshToken).value
                val tokenService = owner.tokenService as TokenService
                // defer builds the request on each subscription, so resubscribing sends a fresh
                // request.
                val request = Single.defer(TokenRequestCallable(refreshTokenValue, tokenService, url, 8))
                return request.flatMap(ProfileTokenConsumer(profile, 1) as Function<Any, SingleSource<Any>>)
            }
        }
    }
}
