package presence

import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import io.reactivex.rxjava3.core.Observable

/** The team presence the contact screens follow: the server's events through [myPhone]. */
class PresenceRepository(controller: IMyPhoneController) {
    val myPhone = PresenceNotifications(controller)
}

/** The server's notifications of the controller's session. */
class PresenceNotifications(private val controller: IMyPhoneController) {
    fun notifications(): Observable<GenericMessage> = controller.observeEvents()
}
