package u9

import com.telvafen.syronor.app.SipServiceController
import com.telvafen.syronor.app.SipServiceController.NotificationItem
import io.reactivex.rxjava3.functions.Consumer

/** Hands each changed notification item of the older controller to its notifications, if any. */
class NotificationItemHandler(val controller: SipServiceController) : Consumer<NotificationItem> {
    override fun accept(item: NotificationItem) {
        controller.notifications?.show(item)
    }
}
