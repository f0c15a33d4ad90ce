@file:JvmName("MyPhoneLoginStreams")

package app.shared

import app.session.ConnectedState
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.core.Observable

/**
 * Whether the controller is logged in to the phone system (its connection is connected), the
 * current value first, repeats left out.
 */
fun observeLoginData(controller: IMyPhoneController): Observable<Boolean> =
    ControllerObservables.connectionStates(controller).map { it is ConnectedState }.distinctUntilChanged()

/** The own extension's info of the controller's current MyPhoneState, as it changes. */
fun observeMyPhoneConnection(controller: IMyPhoneController): Observable<MyExtensionInfo> =
    ControllerObservables.myExtensionInfo(controller)
