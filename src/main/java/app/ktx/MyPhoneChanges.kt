package app.ktx

import app.chats.data.MyPhoneState
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** Each phone-system state of the controller (a new one per profile), as the contacts screen follows it. */
fun IMyPhoneController.myPhoneChanges(): Observable<MyPhoneState> = ControllerObservables.myPhoneStates(this)
