package messages

import app.chat2.ChatInfo
import app.chat2.ChatMessageItem
import app.chat2.ChatsService
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.functions.Function

/**
 * Turns the server's answer to a "my messages" request into the chat's message items, in the
 * order the server lists them. expectLastMessages tells that the request asked for the newest
 * messages of the chat rather than a page from a given message on.
 */
class MessageLoader(
    val chat: ChatInfo,
    val expectLastMessages: Boolean,
    val service: ChatsService,
) : Function<GenericMessage, List<ChatMessageItem>> {
    override fun apply(response: GenericMessage): List<ChatMessageItem> =
        response.myChatMessages.messagesList.map { service.toChatMessage(chat, it) }
}
