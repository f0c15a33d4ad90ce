package app.shared

import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.core.Observable

/** The own extension's info as the controller's current state gives it, each change after. */
fun asObservable(controller: IMyPhoneController): Observable<MyExtensionInfo> =
    ControllerObservables.myExtensionInfo(controller)
