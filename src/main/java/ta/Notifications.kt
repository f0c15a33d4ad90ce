package ta

import com.telvafen.syronor.app.SipServiceController.NotificationItem

/** Posts the older generation's service notification. */
interface Notifications {
    fun show(item: NotificationItem)
}
