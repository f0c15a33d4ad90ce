package app.shared

import app.session.ConnectedState
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** The controller's connected states, one per (re)connection (ControllerObservables.connectedStates), as the chat screens read them. */
fun IMyPhoneController.observeUpdates(): Observable<ConnectedState> = ControllerObservables.connectedStates(this)
