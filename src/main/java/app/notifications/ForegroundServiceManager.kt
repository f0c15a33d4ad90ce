package app.notifications

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.dispatch4.FeatureRegistry
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SipService
import com.telvafen.syronor.app.SipServiceController.NotificationItem
import com.telvafen.util.asserts.Asserts
import notifications.CallNotificationSource

/**
 * Keeps SipService in the foreground while there is something to show: each item is sent to the
 * service in its start intent (the item is Parcelable), and the service builds the notification
 * with [notificationFactory]. Hiding stops the service.
 */
class ForegroundServiceManager(
    val context: Context,
    val notificationFactory: CallsNotificationFactory,
    val log: Logger,
    val featureRegistry: FeatureRegistry,
    val asserts: Asserts
) : CallNotificationSource {

    override fun show(item: NotificationItem) {
        log.d(TAG) { "show - $item" }
        val intent = Intent(context, SipService::class.java).putExtra(EXTRA_NOTIFICATION_ITEM, item)
        try {
            ContextCompat.startForegroundService(context, intent)
        } catch (e: IllegalStateException) {
            // Starting a foreground service from the background is refused on newer Android.
            asserts.fail(TAG, "failed to start the service in the foreground: $e")
        }
    }

    override fun hide() {
        log.d(TAG) { "hide" }
        context.stopService(Intent(context, SipService::class.java))
    }

    companion object {
        val TAG = "Callbox." + "ForegroundServiceManager"

        /** The NotificationItem in SipService's start intent. */
        const val EXTRA_NOTIFICATION_ITEM = "com.telvafen.syronor.EXTRA_NOTIFICATION_ITEM"
    }
}
