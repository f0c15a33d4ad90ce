package app.chatmessages

import app.chat2.ChatInfo
import app.chat2.ChatsService
import com.telvafen.myphone.proto.ChatMessage
import io.reactivex.rxjava3.functions.Function

/**
 * Puts the last message the server sent beside a party (a chat list page) into the chat built for
 * that party, turned into the chat's own message item. An empty message slot (no id: the chat has
 * no messages yet) leaves the chat without a last message unless expectLastMessage is set.
 */
class MessageAttacher(
    private val lastMessage: ChatMessage,
    private val service: ChatsService,
    private val expectLastMessage: Boolean,
    private val kind: Int
) : Function<ChatInfo, ChatInfo> {

    override fun apply(chat: ChatInfo): ChatInfo {
        if (lastMessage.id == 0 && !expectLastMessage) return chat
        return chat.copy(lastMessage = service.toChatMessage(chat, lastMessage))
    }
}
