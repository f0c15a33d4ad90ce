package app.chat2

import com.telvafen.myphone.proto.RequestCloseConversation
import com.telvafen.myphone.proto.RequestDeleteChat
import com.telvafen.myphone.proto.RequestSetChatReceived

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

/**
 * Closing with archive set marks the conversation as handled: the close request of this protocol
 * carries the user's "done with it" as its is-handled flag.
 */
fun RequestCloseConversation.Builder.setArchived(archived: Boolean): RequestCloseConversation.Builder {
    copyOnWrite()
    RequestCloseConversation.setIsHandled(instance as RequestCloseConversation, archived)
    return this
}

/** Names the conversations that the user has received (seen) messages of. */
fun RequestSetChatReceived.Builder.addAllItems(items: Collection<Int>): RequestSetChatReceived.Builder {
    copyOnWrite()
    RequestSetChatReceived.addAllItems(instance as RequestSetChatReceived, items)
    return this
}
