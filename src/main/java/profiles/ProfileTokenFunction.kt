package profiles

import app.auth.JwtToken
import app.auth.RefreshToken
import app.desktop.Profile
import app.session.AuthDataManager
import app.session.ProfileAuthSupplier
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Token steps of the auth data request, picked by kind. Kind 7 turns the stored refresh token's
 * text into a RefreshToken; with none stored, the profile's password login gets one first
 * (ProfileAuthSupplier mode 0).
 */
class ProfileTokenFunction(val owner: AuthDataManager, val kind: Int, val profile: Profile) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (kind) {
            7 -> {
                val stored = t as String
                if (stored.isNotEmpty()) Single.just(RefreshToken(JwtToken(stored)))
                else Single.defer { ProfileAuthSupplier(profile, owner).get() as Single<*> }
            }
            else -> throw IllegalStateException("Unknown token step $kind")
        }
    }
}
