package app.ktx

import app.session.ConnectedState
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** Each session the controller logs in with (its connected states), as the contact lookups wait for one. */
fun IMyPhoneController.loggedIn(): Observable<ConnectedState> = ControllerObservables.connectedStates(this)
