@file:JvmName("CallConnectionObservables")

package app.shared

import app.session.ConnectedState
import app.session.ConnectionState
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** Whether the controller has an open session, as it changes, the current answer first. */
fun observeAvailability(controller: IMyPhoneController): Observable<Boolean> =
    ControllerObservables.connectionStates(controller)
        .map { it is ConnectedState }
        .distinctUntilChanged()

/** Every connection state of the controller, the current one first. */
fun observeConnection(controller: IMyPhoneController): Observable<ConnectionState> =
    ControllerObservables.observeConnection(controller)
