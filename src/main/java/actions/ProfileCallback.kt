package actions

import app.notifications.ChatMessage
import app.push.Chat
import app.push.PushService
import io.reactivex.rxjava3.functions.Action

/**
 * Completion callbacks of the older push flow, picked by [kind]:
 * 3 logs that subscription [second] was unsubscribed (target is the PushService); 2 posts the
 * notification for chat [target] (second is the PushService), as PushService's chat path does.
 */
class ProfileCallback(val target: Any?, val kind: Int, val second: Any?) : Action {
    override fun run() {
        when (kind) {
            3 -> (target as PushService).log.i(PushService.TAG) { "unsubscribePush done for $second" }
            2 -> {
                val chat = target as Chat
                val service = second as PushService
                val file = chat.file
                if (chat.text.isEmpty() && file == null) {
                    service.log.w(PushService.TAG) { "chat notification has neither text nor file" }
                } else {
                    val person = chat.person
                    val message = ChatMessage(
                        chat.conversationId, chat.messageId, person.number, person.name, person.photo,
                        chat.text, file?.previewUrl ?: "",
                    )
                    service.log.v(PushService.TAG) { "handleChat - notification $message" }
                    service.handler.post { service.notificationManager.chatsSubject.onNext(message) }
                }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
