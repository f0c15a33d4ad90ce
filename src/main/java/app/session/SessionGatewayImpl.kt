package app.session

import app.model.Payload
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.Single

/** Sends a user's payloads over the phone-system connection. */
class SessionGatewayImpl(val controller: IMyPhoneController) {

    /** Sends [payload] for [userId]; the server's answer comes paired with the user it was sent for. */
    fun submit(payload: Payload, userId: String): Single<Pair<String, GenericMessage>> =
        controller.sendRequest(payload.request).map { response -> Pair(userId, response) }
}
