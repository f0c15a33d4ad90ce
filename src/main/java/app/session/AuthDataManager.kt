package app.session

import io.reactivex.rxjava3.core.Single
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import app.desktop.Profile
import app.desktop.Provisioning
import app.dispatch4.RequestCache
import app.http.StoreRepository
import tokens.TokenService as RegistrationState
import kotlin.time.Duration.Companion.minutes

class AuthDataManager(
        private val urlSelector: StoreRepository,
        val tokenService: RegistrationState,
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

    companion object {
        val TAG: String = "Dialer." + "AuthDataManager"

        val REFRESH_INTERVAL = 1.minutes
    }
}
