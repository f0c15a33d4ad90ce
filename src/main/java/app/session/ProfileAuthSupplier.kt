/*
 * Builds one auth step for a profile when asked, chosen by mode. Mode 0 re-authorizes through the
 * auth service and then reads the refreshed token from the profile. Mode 1 clears both stored
 * tokens. Other modes clear only the access token. The two-argument constructor always gives mode
 * 0.
 */
package app.session

import io.reactivex.rxjava3.core.Completable
import app.reactive.completable.ChainedCompletable
import com.telvafen.myphone.connection.RevokedAuthorizationException
import app.desktop.LogLevel
import app.desktop.Profile
import core.ProfileCallable
import core.ProfileTokenAction
import app.auth.AccessToken
import app.auth.RefreshToken
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.Single

class ProfileAuthSupplier : Supplier<Any> {
    val mode: Int
    val owner: AuthDataManager
    val profile: Profile

    constructor(owner: AuthDataManager, profile: Profile, mode: Int) {
        this.mode = mode
        this.owner = owner
        this.profile = profile
    }

    constructor(profile: Profile, owner: AuthDataManager) {
        this.mode = 0
        this.profile = profile
        this.owner = owner
    }

    override fun get(): Any {
        return when (mode) {
            0 -> {
                // At three or more failed refreshes, authorization is not tried. For example, a
                // count of 3 throws and a count of 2 goes on.
                if (profile.refreshFailureCount() >= 3)
                    throw RevokedAuthorizationException("Refresh token expired and cannot be renewed")

                val provider = owner.authService.authorize(profile.scopes(), null, false)
                val logged = ChainedCompletable(provider, 3, PasswordAuthorizer.LogEvent(owner.log))
                // delaySubscription waits for the logged authorization to complete before reading
                // the profile. The read therefore sees the state after authorization, and a failed
                // authorization skips the read.
                val refreshed = Single.fromCallable(ProfileCallable(profile, 5)).delaySubscription(logged)
                    .map(RefreshTokenMapper.SINGLE_OPERATOR)
                // Errors are logged at error level by AuthErrorConsumer mode 1 before they pass on
                // to the subscriber.
                refreshed.doOnError(AuthErrorConsumer(owner, 1))
            }
            1 -> {
                val log = owner.log
                if (log.minLevel <= LogLevel.Warning) {
                    log.writer.write(LogLevel.Warning, AuthDataManager.TAG, "clearing the refresh & access tokens")
                }
                // Combines removing the refresh-token key (action 1) with removing the
                // access-token key (action 2).
                ChainedCompletable(
                    Completable.fromAction(ProfileTokenAction(profile, RefreshToken.STORAGE.key, 1)),
                    0,
                    Completable.fromAction(ProfileTokenAction(profile, AccessToken.DESCRIPTOR.storage.key, 2))
                )
            }
            else -> {
                val log = owner.log
                if (log.minLevel <= LogLevel.Warning) {
                    log.writer.write(LogLevel.Warning, AuthDataManager.TAG, "clearing the access token")
                }
                Completable.fromAction(ProfileTokenAction(profile, AccessToken.DESCRIPTOR.storage.key, 2))
            }
        }
    }
}
