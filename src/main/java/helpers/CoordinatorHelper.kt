package helpers

import android.graphics.Bitmap
import app.notifications.MissedCall
import app.notifications.NotificationCoordinator
import app.notifications.NotificationPipelineHelper
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Joins zipped values for the notification coordinator; [kind] 9 takes the prerequisites and the
 * caller's photo of a missed call and posts the missed-call notification.
 */
class CoordinatorHelper(
    private val coordinator: NotificationCoordinator,
    private val kind: Int,
    private val argument: Any
) : BiFunction<Any, Any, Any> {

    override fun apply(first: Any, second: Any): Any {
        when (kind) {
            9 -> coordinator.missedCallsNotifications.addMissedCallNotification(
                argument as MissedCall,
                NotificationPipelineHelper.unwrap(second) as Bitmap?
            )
            else -> throw IllegalStateException("Unknown coordinator step $kind")
        }
        return first
    }
}
