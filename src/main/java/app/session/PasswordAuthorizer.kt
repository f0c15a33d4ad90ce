package app.session

import app.auth.TokenServiceImpl
import app.desktop.Profile
import com.telvafen.myphone.connection.InvalidCredentialsException
import consumers.ProfileTokenConsumer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.rx.functions.Consumer

/**
 * The password login of a profile whose provisioning gave the account's user and password but no
 * refresh token (ProfileAuthSupplier mode 0, reached through ProfileTokenFunction): asks the
 * token endpoint for the first tokens with the password grant and stores them in the profile.
 * A rejected password counts as a failed refresh; three in a row revoke the authorization.
 */
class PasswordAuthorizer(val owner: AuthDataManager) {

    fun authorize(scopes: ProfileScopes, reason: String?, force: Boolean): Completable {
        val profile = scopes.profile
        val service = owner.tokenService as TokenServiceImpl
        return owner.activeUrls(profile)
            .flatMap { urls ->
                service.requestAccessToken(urls.baseUrl, profile.getTitle(), profile.prefs.getString("account.pass", "") ?: "")
            }
            .flatMap { ProfileTokenConsumer(profile, 1).apply(it) as Single<*> }
            .doOnSuccess { profile.edit { remove(REFRESH_FAILURES) } }
            .doOnError { e ->
                if (e is InvalidCredentialsException)
                    profile.edit { putInt(REFRESH_FAILURES, profile.refreshFailureCount() + 1) }
            }
            .ignoreElement()
    }

    /** Logs how a password login ended: null when it completed, else its error. */
    class LogEvent(val log: com.telvafen.syronor.Logger) : Consumer<Throwable?> {
        override fun accept(error: Throwable?) {
            log.d(AuthDataManager.TAG) { if (error == null) "password login done" else "password login failed: $error" }
        }
    }

    companion object {
        /** The profile setting that counts the rejected password logins in a row. */
        const val REFRESH_FAILURES = "profile.refresh_failures"
    }
}

/** What a password login is for: the profile whose account user and password are sent. */
class ProfileScopes(val profile: Profile)

fun Profile.scopes(): ProfileScopes = ProfileScopes(this)

/** The rejected password logins in a row (PasswordAuthorizer). */
fun Profile.refreshFailureCount(): Int = prefs.getInt(PasswordAuthorizer.REFRESH_FAILURES, 0)

/** Turns the stored refresh token's text into a RefreshToken, failing when there is none. */
object RefreshTokenMapper {
    @JvmField
    val SINGLE_OPERATOR = AuthMapper.TOKEN_FACTORY
}
