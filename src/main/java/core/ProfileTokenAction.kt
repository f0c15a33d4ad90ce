package core

import app.desktop.Profile
import io.reactivex.rxjava3.functions.Action

/**
 * Clears one stored token of the profile: the preference [key]. Kind 1 is the refresh token,
 * kind 2 the access token, whose type and expiry go with it.
 */
class ProfileTokenAction(val profile: Profile, val key: String, val kind: Int) : Action {

    override fun run() {
        profile.edit {
            remove(key)
            if (kind == 2) {
                remove("profile.access_token_type")
                remove("profile.access_token_expiration")
            }
        }
    }
}
