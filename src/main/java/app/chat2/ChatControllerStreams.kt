package app.chat2

import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

/**
 * Whether chats are enabled on the phone system of the current login, as its system parameters
 * say, each time they change (the chats service drops empty values and repeats).
 */
fun IMyPhoneController.observeChatsState(): Observable<Optional<Boolean>> =
    ControllerObservables.systemParameters(this)
        .map { Optional.of(it.chatIsEnabled) }
