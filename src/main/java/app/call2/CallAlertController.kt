/*
 * Groups what an incoming call alert needs: the ringer, vibration controller, proximity sensor and
 * tweeter it is given, plus a CallMuteController it builds from the context.
 */
package app.call2

import android.content.Context
import app.dispatch3.DispatchHolder as CallMuteController
import app.desktop.Ringer
import app.notifications.VibrationController

class CallAlertController constructor(
        val tweeter: Tweeter,
        ringer: Ringer,
        vibrator: VibrationController,
        proximitySensor: ProximitySensor,
        context: Context) {

    val ringer = ringer
    val vibrator = vibrator
    val proximitySensor = proximitySensor

    val muteController = CallMuteController(context, 18)

    /** The holder that requests and releases audio focus (its primary is the AudioManager). */
    val audioFocus: CallMuteController get() = muteController

    companion object {
        /**
         * Derived from CallManager's tag, so its value is "Dialer.CallManager.Controller".
         */
        val TAG = CallManager.LOG_TAG + ".Controller"
    }
}
