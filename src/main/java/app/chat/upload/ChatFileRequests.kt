package app.chat.upload

import app.chat2.ActionLookup
import app.chat2.ChatsService
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestSendChatFile
import io.reactivex.rxjava3.core.Single

/**
 * Sends the request that announces a file to a conversation (its name, the caption as the message
 * text, and the message it answers unless [replyMsgId] is -1 or less); the server answers with the
 * file's progress message, which names the message id the bytes are then uploaded under.
 * [this] is the chats service, as the component hands it over.
 */
fun ActionLookup.sendChatFile(conversationId: Int, fileName: String, caption: String, replyMsgId: Int): Single<GenericMessage> {
    val builder = RequestSendChatFile.newBuilder()
    builder.copyOnWrite()
    val request = builder.instance as RequestSendChatFile
    RequestSendChatFile.setIdConversation(request, conversationId)
    RequestSendChatFile.setName(request, fileName)
    if (caption.isNotEmpty()) RequestSendChatFile.setMessage(request, caption)
    if (replyMsgId >= 0) RequestSendChatFile.setReplyOnIdMessage(request, replyMsgId)
    return (this as ChatsService).myPhoneController.startSession(builder.build())
}
