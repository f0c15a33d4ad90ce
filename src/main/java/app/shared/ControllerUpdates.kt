package app.shared

import app.chats.data.MyPhoneState
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** The controller's phone state once per change of its connection (ControllerObservables.myPhoneStates), as the chat screens read it. */
fun IMyPhoneController.observeUpdates(): Observable<MyPhoneState> = ControllerObservables.myPhoneStates(this)
