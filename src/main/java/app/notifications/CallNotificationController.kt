package app.notifications

import com.telvafen.syronor.app.SipServiceController.NotificationItem
import app.assistant.DebounceInput
import notifications.CallNotificationSource

class CallNotificationController(
    val callback: CallNotificationSource
) {
    /**
     * Null until a call notification item is assigned.
     */
    var notificationItem: NotificationItem? = null

    var shown: Boolean = false

    /**
     * Hands each new notification state to [callback]: while the service must stay alive the item
     * is shown (again only when it changed); once nothing keeps it alive it is hidden.
     */
    fun update(input: DebounceInput) {
        val info = input.notificationInfo
        if (!info.keepAlive) {
            if (shown) {
                shown = false
                notificationItem = null
                callback.hide()
            }
            return
        }
        val item = NotificationItem(info.sipRegistrationInfo, NOTIFICATION_ID, info.currentCall, info.attention, info.mutedRingtone, info.silentMode, info.multipleCalls, info.isSharedLine, info.mutedRingtoneAll)
        if (shown && item == notificationItem) {
            return
        }
        notificationItem = item
        shown = true
        callback.show(item)
    }

    companion object {
        val TAG = "Callbox." + "CallNotificationController"

        /** The id of the service's ongoing notification (warnings use 1, missed calls 3). */
        const val NOTIFICATION_ID = 2
    }
}
