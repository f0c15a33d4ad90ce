package app.shared

import app.session.ConnectedState
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** Whether the controller is connected to the server, again on each change. */
fun IMyPhoneController.observeConnected(): Observable<Boolean> =
    ControllerObservables.connectionStates(this).map { it is ConnectedState }.distinctUntilChanged()
