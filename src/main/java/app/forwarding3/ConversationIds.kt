package app.forwarding3

import com.telvafen.myphone.proto.ChatTyping
import com.telvafen.myphone.proto.NotificationChatFileProgress
import com.telvafen.myphone.proto.NotificationChatMessageStatus

/*
 * The conversation a chat notification belongs to (the messages' idConversation), as
 * IdPredicateFunction's filters (kinds 11, 12 and typing) read it.
 */

internal val NotificationChatMessageStatus.conversationId: Int get() = idConversation

internal val NotificationChatFileProgress.conversationId: Int get() = idConversation

internal val ChatTyping.conversationId: Int get() = idConversation
