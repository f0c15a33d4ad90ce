package app.chat2

import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.ResponseConversationInfo

/** Whether the server's answer carries conversation info, read as a property. */
val GenericMessage.hasConversationInfo: Boolean get() = hasConversationInfo()

/** Whether the conversation info names a conversation, read as a property. */
val ResponseConversationInfo.hasConversation: Boolean get() = hasConversation()
