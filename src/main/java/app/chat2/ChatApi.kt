package app.chat2

import com.google.protobuf.GeneratedMessageLite
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The server calls that the chat screens make through ChatsService.api: a request and its answer,
 * and the stream of server events that chats listen to.
 */
class ChatApi(private val controller: IMyPhoneController) {

    /** Sends [request] and gives the server's answer. */
    fun send(request: GeneratedMessageLite): Single<GenericMessage> = controller.startSession(request)

    /** Every event the server sends while the session is open. */
    fun chatEvents(): Observable<GenericMessage> = controller.observeEvents()
}
