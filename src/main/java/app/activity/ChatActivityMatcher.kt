package app.activity

import app.chat2.ChatInfo
import app.chat2.ChatsService
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.AnonymousSessionClosed
import com.telvafen.myphone.proto.NotificationConversationRemoved
import com.telvafen.myphone.proto.ResponseConversationInfo
import com.telvafen.syronor.Logger

/**
 * Tells which of the controller's conversation events concern one chat: an event belongs to [chat]
 * when the conversation it names has the chat's id. Events that name no conversation never match.
 */
class ChatActivityMatcher(
    val controller: IMyPhoneController,
    val chatsService: ChatsService,
    val chat: ChatInfo,
    val logger: Logger,
) {

    /** The id of the conversation [event] names, or null when it names none. */
    fun conversationId(event: Any): Int? = when (event) {
        is AnonymousSessionClosed -> event.conId
        is NotificationConversationRemoved -> event.idConversation
        is ResponseConversationInfo -> event.conversation.idConversation
        else -> null
    }

    /** Whether [event] concerns this chat. */
    fun matches(event: Any): Boolean = conversationId(event) == chat.id
}
