/*
 * Binds one profile and acts as both a Function and a Predicate, with the mode choosing how each
 * behaves.
 */
package app.callflow

import app.auth.NewTokenResponse
import app.chats.data.MyPhoneState
import app.desktop.Profile
import app.session.ConnectedState
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class PushProfileMapper(private val profile: Profile, private val mode: Int) : Function<Any,
  Any>, Predicate<Any> {
  override fun apply(tokens: Any): Any =
    when (mode) {
      // Mode 0 ignores the connected state's content and always yields the bound profile.
      0 -> (tokens as ConnectedState).let { profile }

      else ->
        (tokens as NewTokenResponse).let {
          // The token response is split into access token info, optional refresh token info and
          // the expiry time.
          val (accessTokenInfo, refreshTokenInfo, time) = tokens

          // The merged Completables write the token type, access token, expiry and any refresh
          // token into the profile. The access token info is emitted only once all of them
          // complete.
          Completable.mergeArray(
            Completable.fromAction { profile.edit { tokenType = accessTokenInfo.type } },
            Completable.fromAction { profile.edit { accessToken = accessTokenInfo.value.token } },
            Completable.fromAction { profile.edit { sessionExpiresAt = time } },

            // Update nullable properties only if they have value
            refreshTokenInfo?.let { Completable.fromAction { profile.edit { refreshToken = it.token } } }
              ?: Completable.complete()).toSingleDefault(accessTokenInfo)
        }
    }
  /**
   * Modes 2 and 3 match a state's profile by equality and mode 4 by identity. Other modes ignore
   * the input and pass while the bound profile is not suspended.
   */
  override fun test(suspendedProfile: Any): Boolean =
    when (mode) {
      2, 3 -> (suspendedProfile as MyPhoneState).profile == profile

      4 -> (suspendedProfile as Profile) === profile

      else -> (suspendedProfile as Profile).let { !profile.suspended }
    }
}
