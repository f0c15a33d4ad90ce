package app.shared

import app.session.ConnectionState
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Observable

// The controller streams the number lookup service clears its cache on (LookupService2).

/** Each connection state of the controller (a new session, a lost one). */
fun callEvents(controller: IMyPhoneController): Observable<ConnectionState> =
    ControllerObservables.connectionStates(controller)

/** The system parameters of the current session, as they change. */
fun presenceStream(controller: IMyPhoneController): Observable<ResponseSystemParameters> =
    ControllerObservables.presence(controller)
