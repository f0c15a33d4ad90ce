package app.notifications

import com.telvafen.syronor.app.SipServiceController.NotificationItem

class CallNotificationController(
    val callback: DialerState
) {
    /**
     * Null until a call notification item is assigned.
     */
    var notificationItem: NotificationItem? = null

    var shown: Boolean = false

    companion object {
        val TAG = "Callbox." + "CallNotificationController"
    }
}
