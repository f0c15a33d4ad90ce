package app.contacts

import app.chatlist.ChatListService
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import com.google.protobuf.MessageLite
import io.reactivex.rxjava3.core.Single

// The chat-party search's connection under the names ContactChatSubscriber calls it by.

/** The phone system connection the chat list service sends its requests through. */
internal val ChatListService.connection: IMyPhoneController get() = controller

/** Sends a request and answers with the server's reply. */
internal fun IMyPhoneController.request(request: MessageLite): Single<GenericMessage> = sendRequest(request)
