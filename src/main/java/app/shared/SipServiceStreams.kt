package app.shared

import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** The connection's streams under the names the schedule steps wait on. */
object SipServiceStreams {
    /** Each time the connection to the phone system is (re)established. */
    fun observeReady(controller: IMyPhoneController): Observable<*> = ControllerObservables.readyStream(controller)

    /** The user's extension info (MyExtensionInfo), again on each change: the open schedule pairs its pin with the user's number. */
    fun observeUpdates(controller: IMyPhoneController): Observable<*> = ControllerObservables.myPhoneStates(controller).switchMap { it.myInfoUpdates }
}
