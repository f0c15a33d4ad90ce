/*
 * Acts as one Function whose mode picks a step of the push-profile flow. Mode 0 maps each
 * connected state of the owner's controller back to the given profile. The other modes defer a
 * DispatchRunnable2 Completable for a profile and token pair.
 */
package app.callflow

import app.desktop.Profile
import app.shared.ControllerObservables
import app.tasks.DispatchRunnable2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class PushProfileFlow(private val owner: PushTokenScheduler, private val mode: Int) :
  Function<Any, Any> {
  override fun apply(tokens: Any): Any =
    when (mode) {
      0 -> ControllerObservables.connectedStates(owner.mfController).map(PushProfileMapper((tokens as Profile), 0))

      // Mode 1 swallows errors with onErrorComplete. The else branch takes the pair in the
      // opposite order and lets errors through.
      1 -> tokens.let {
        (it as Pair<Profile, String>).let { (profile, token) ->
          Completable.defer(DispatchRunnable2(token, owner, profile, 7)).onErrorComplete()
        }
      }

      else -> tokens.let {
        (it as Pair<String, Profile>).let { (deviceId, profile) ->
          Completable.defer(DispatchRunnable2(deviceId, owner, profile, 7))
        }
      }
    }
}
