/*
 * One consumer class serves the coordinator's subscriptions, chosen by kind. Kind 0 clears all
 * chat and missed-call notifications. Every other kind logs an error with a message naming the
 * stream it serves.
 */
package app.notifications

import app.desktop.LogLevel
import io.reactivex.rxjava3.functions.Consumer
import app.shared.formatErrorMessage

class NotificationErrorLogger(
    val owner: NotificationCoordinator,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // The cast only checks the type. The Boolean itself is unused, so every value that
                // reaches here clears the notifications.
                value as Boolean
                val coordinator = owner
                coordinator.cancelChatNotifications()
                val missedCalls = coordinator.missedCallsNotifications
                missedCalls.clear()
                missedCalls.notificationManager.cancel(3)
            }
            1 -> {
                // Kind 1 means one chat message failed inside the pipeline, which then completes
                // it so the chat stream goes on.
                val e = value as Throwable
                val log = owner.log
                val tag = NotificationCoordinator.TAG
                // The level is checked before formatErrorMessage, so nothing is formatted while
                // Error is filtered out.
                if (log.level <= LogLevel.Error) {
                    val message = formatErrorMessage(e, "failed to add new chat notification", true)
                    log.sink.write(LogLevel.Error, tag, message)
                }
            }
            // Kind 2 means the chat stream itself failed, which ends that subscription.
            2 -> {
                val e = value as Throwable
                val log = owner.log
                val tag = NotificationCoordinator.TAG
                if (log.level <= LogLevel.Error) {
                    val message = formatErrorMessage(e, "Error in PUSH chats subscription", true)
                    log.sink.write(LogLevel.Error, tag, message)
                }
            }
            3 -> {
                val e = value as Throwable
                val log = owner.log
                val tag = NotificationCoordinator.TAG
                if (log.level <= LogLevel.Error) {
                    val message = formatErrorMessage(e, "failed to add missed call notification", true)
                    log.sink.write(LogLevel.Error, tag, message)
                }
            }
            else -> {
                val e = value as Throwable
                val log = owner.log
                val tag = NotificationCoordinator.TAG
                if (log.level <= LogLevel.Error) {
                    val message = formatErrorMessage(e, "Error in PUSH missed calls subscription", true)
                    log.sink.write(LogLevel.Error, tag, message)
                }
            }
        }
    }
}
