/*
 * Turns a chat into a started controller session that asks for only its latest message (count 1),
 * mapping each result through a ChatLogger.
 */
package app.chat2

import app.assistant.ChatLogger
import com.telvafen.myphone.proto.requestGetMyLastMessages
import io.reactivex.rxjava3.functions.Function

class LastMessagesLoader(val service: ChatsService) : Function<ChatInfo, Any> {
    override fun apply(chat: ChatInfo): Any {
        val request = requestGetMyLastMessages {
            idConversation = chat.id
            count = 1
        }
        val data = service.controller.startSession(request).map(ChatLogger(service, 12, chat))
        return data
    }
}
