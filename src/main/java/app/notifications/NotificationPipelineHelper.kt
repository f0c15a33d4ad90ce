package app.notifications

import android.graphics.Bitmap
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

/**
 * Takes the zipped (prerequisites, photo, preview) values of one chat message and posts its
 * notification; [kind] 0 is the chat path of [NotificationPipeline].
 */
class NotificationPipelineHelper(
    private val coordinator: NotificationCoordinator,
    private val message: ChatMessage,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val (alert, photo, preview) = value as Triple<*, *, *>
                coordinator.chatsNotifications.addChatNotification(
                    message,
                    unwrap(photo) as Bitmap?,
                    unwrap(preview) as String?,
                    alert as Boolean? ?: true
                )
            }
            else -> throw IllegalStateException("Unknown notification step $kind")
        }
    }

    companion object {
        /** An empty Optional stands for a missing photo or a hidden preview. */
        @JvmStatic
        fun unwrap(value: Any?): Any? = if (value is Optional<*>) value.orElse(null) else value
    }
}
