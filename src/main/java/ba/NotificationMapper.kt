package ba

import app.notifications.CallNotificationController
import com.telvafen.syronor.app.SipServiceController.CallNotificationInfo
import com.telvafen.syronor.app.SipServiceController.NotificationItem
import io.reactivex.rxjava3.functions.Function

/** Turns what the older controller's notification shows into the item the service posts. */
object NotificationMapper {
    @JvmField
    val TO_ITEM: Function<CallNotificationInfo, NotificationItem> = Function {
        NotificationItem(
            it.registrationInfo,
            CallNotificationController.NOTIFICATION_ID,
            it.callData,
            it.attention,
            it.mutedRingtone,
            it.silentMode,
        )
    }
}
