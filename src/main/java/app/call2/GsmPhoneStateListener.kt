/*
 * Turns platform call-state callbacks into CallPhase values on GsmPhoneStateNotifier, whose setter
 * publishes only changes. RINGING maps to RINGING, OFFHOOK to IN_CALL and IDLE to IDLE, and any
 * other code also becomes IDLE.
 */
package app.call2

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.desktop.AppLog

internal class GsmPhoneStateListener(private val notifier: GsmPhoneStateNotifier) : PhoneStateListener() {
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        super.onCallStateChanged(state, phoneNumber)

        AppLog.i(GsmPhoneStateNotifier.TAG) { "onCallStateChanged - telephonyState=${stateName(state)}, phoneNumber=$phoneNumber" }

        notifier.phoneState = when (state) {
            TelephonyManager.CALL_STATE_RINGING -> CallPhase.RINGING
            TelephonyManager.CALL_STATE_OFFHOOK -> CallPhase.IN_CALL
            TelephonyManager.CALL_STATE_IDLE -> CallPhase.IDLE
            else -> CallPhase.IDLE
        }
    }

    companion object {
        /**
         * Gives the platform's EXTRA_STATE string for a state code, used only in the log line.
         */
        private fun stateName(state: Int) = when (state) {
            TelephonyManager.CALL_STATE_IDLE -> TelephonyManager.EXTRA_STATE_IDLE
            TelephonyManager.CALL_STATE_RINGING -> TelephonyManager.EXTRA_STATE_RINGING
            TelephonyManager.CALL_STATE_OFFHOOK -> TelephonyManager.EXTRA_STATE_OFFHOOK
            else -> "UNKNOWN"
        }
    }
}
