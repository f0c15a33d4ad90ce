/*
 * Runs as an Action that saves a new push token as a profile's device id through the owner's
 * PushNotifier and logs it.
 */
package app.callflow

import app.desktop.Profile
import app.dialog.formatDeviceId
import app.push.PushNotifier
import io.reactivex.rxjava3.functions.Action

class PushTokenSaveTask(private val owner: PushTokenScheduler, private val profile: Profile, private val newToken: String, private val mode: Int) :
  Action {
  override fun run() {
    // Mode 0 logs before saving. Other modes save first, then log the token formatted by
    // formatDeviceId.
    when (mode) {
      0 -> {
        owner.logger.i(PushTokenScheduler.TAG) {
          "the new PUSH token is registered and saved"
        }
        (owner.pushTokenProvider as PushNotifier).setDeviceId(profile, newToken)
      }

      else -> {
        (owner.pushTokenProvider as PushNotifier).setDeviceId(profile, newToken)
        owner.logger.i(PushTokenScheduler.TAG) {
          "new PUSH token ${formatDeviceId(newToken)} is registered and saved to the profile settings"
        }
      }
    }
  }
}
