package com.telvafen.telephony

import android.content.Context
import android.content.Intent
import app.call2.CallManager
import app.call2.DeviceStateLogger
import app.call2.InjectableReceiver
import app.call2.Telephony
import app.call2.ReceiverFinisher
import app.call2.TelephonyRegistrar
import app.desktop.AppLog
import app.tasks.CallbackDispatcher

/**
 * Handles the actions of the telephony notifications: the registration notification's log-off
 * (STOP_REGISTRATION_ACTION) and the call notification's hang-up (DROP_CALL_ACTION, the call
 * named by its id extra). Dependencies are injected by InjectableReceiver kind 0.
 */
class EventsReceiver : InjectableReceiver(0) {
    lateinit var telephonyRegistrationManager: TelephonyRegistrar

    lateinit var telephony: Telephony

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val action = intent.action
        AppLog.d(TAG) { "onReceive action=$action" }
        when (action) {
            STOP_REGISTRATION_ACTION -> {
                // Registration is turned off asynchronously; the broadcast is held until it ends.
                val pendingResult = goAsync()
                telephonyRegistrationManager.stopRegistration()
                    .doFinally(ReceiverFinisher(pendingResult, 0))
                    .subscribe({ }, DeviceStateLogger.ERROR_LOG)
            }
            DROP_CALL_ACTION -> {
                val callId = intent.getStringExtra(EXTRA_CALL_ID) ?: return
                // The current call list is searched once for the call; the dispatcher hangs it up.
                (telephony as CallManager).callsStream
                    .firstElement()
                    .subscribe(CallbackDispatcher(callId, 27, action), DeviceStateLogger.ERROR_LOG)
            }
            else -> AppLog.w(TAG) { "unknown action '$action'" }
        }
    }

    companion object {
        const val STOP_REGISTRATION_ACTION = "STOP_REGISTRATION_ACTION"
        const val DROP_CALL_ACTION = "DROP_CALL_ACTION"
        const val EXTRA_CALL_ID = "com.telvafen.syronor.EXTRA_CALL_ID"

        @JvmField
        val TAG = CallManager.LOG_TAG + ".EventsReceiver"
    }
}
