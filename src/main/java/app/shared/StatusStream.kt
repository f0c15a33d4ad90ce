package app.shared

import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.MyExtensionInfo
import io.reactivex.rxjava3.core.Observable

/** The own extension's info (its status) as it changes. */
fun IMyPhoneController.statusStream(): Observable<MyExtensionInfo> = ControllerObservables.myExtensionInfo(this)
