package app.chat2

import com.telvafen.myphone.proto.RequestCloseConversation
import com.telvafen.myphone.proto.RequestDeleteChat

/**
 * Builder setters the chats service calls by the field names of the chat requests: a chat is
 * deleted by putting its id into the request's conversation id list, and closed by its
 * conversation id.
 */
fun RequestDeleteChat.Builder.setIdConversation(id: Int): RequestDeleteChat.Builder {
    copyOnWrite()
    RequestDeleteChat.addConversationIds(instance as RequestDeleteChat, id)
    return this
}

fun RequestCloseConversation.Builder.setIdConversation(id: Int): RequestCloseConversation.Builder {
    copyOnWrite()
    RequestCloseConversation.setIdConversation(instance as RequestCloseConversation, id)
    return this
}
