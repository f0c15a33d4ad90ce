package notifications

import com.telvafen.syronor.app.SipServiceController.NotificationItem

/**
 * Where the call notification goes (ProviderFactory 135, the foreground service manager): show
 * puts the service in the foreground with the item's notification, hide lets it go.
 */
interface CallNotificationSource {
    fun show(item: NotificationItem)

    fun hide()
}
