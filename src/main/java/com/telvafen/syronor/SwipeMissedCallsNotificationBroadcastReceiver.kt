/*
 * Handles swiping away the missed-calls notification. It always cancels the missed-calls
 * notifications first. Then, if the profile key extra resolves to a profile, it stores the
 * intent's call id as that profile's last viewed missed call.
 */
package com.telvafen.syronor

import android.content.Context
import android.content.Intent
import app.call2.InjectableReceiver
import javax.inject.Inject
import app.notifications.NotificationCoordinator

class SwipeMissedCallsNotificationBroadcastReceiver : InjectableReceiver(2) {

    @Inject
    lateinit var notificationManager: NotificationCoordinator

    @Inject
    lateinit var profileRegistry: ProfileRegistry

    @Inject
    lateinit var log: Logger

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val pkey = intent.getStringExtra("profile")
        val callid = intent.getIntExtra("callid", -1)

        log.v(logTag) { "onReceive - pkey=$pkey, callid=$callid, action=${intent.action}" }

        notificationManager.missedCallsNotifications.cancelMissedCallsNotifications()

        val profile = profileRegistry.getProfile(pkey)
        if (profile != null) {
            val previouslastViewedMissedCall: Int = profile.prefs.getInt("account.lastViewedMissedCall", -1)
            // The stored id only moves forward: stored 7 with callid 9 writes 9, but stored 9 with
            // callid 7 keeps 9. A missing callid reads as -1, so nothing is written while the
            // stored value is -1 or higher.
            if (previouslastViewedMissedCall < callid) {
                log.i(logTag) { "Swiped missed calls notification, lastViewedMissedCall = $previouslastViewedMissedCall, set to $callid" }
                profile.edit { putInt("account.lastViewedMissedCall", callid) }
            }
        }
    }

    companion object {
        private val logTag = "$AppName.SwipeMissedCallsNotification"
    }
}
