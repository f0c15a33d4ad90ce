/*
 * Handles swiping away a chats notification. It reads the organisation id from the fragment of the
 * intent's data URI. A positive id cancels only that chat's notification; any other value cancels
 * all chat notifications.
 */
package com.telvafen.syronor

import android.content.Context
import android.content.Intent
import app.call2.InjectableReceiver
import app.desktop.AppLog
import javax.inject.Inject
import app.notifications.NotificationCoordinator
import app.dialog.NumberParser

class SwipeChatsNotificationBroadcastReceiver : InjectableReceiver(1) {

    @Inject
    lateinit var notificationManager: NotificationCoordinator

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val orgid = NumberParser.parseIntOrDefault(-1, intent.data?.fragment)

        AppLog.d(logTag) { "Swiped chats notification, id = $orgid" }
        // Zero and negative values, including -1, clear every chat notification.
        if (orgid > 0) {
            notificationManager.cancelChatNotification(orgid)
        } else {
            notificationManager.cancelChatNotifications()
        }
    }

    companion object {
        private val logTag = "${AppName}.SwipeChatsNotification"
    }
}
