package app.callhistory

import app.chats.data.MyPhoneState
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.GenericMessage
import com.telvafen.myphone.proto.RequestResetMyMissedCalls
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The server's missed-call counter as the call history sees it: the controller state it is read
 * from (MyExtensionInfo.missedCallsCount), and the reset sent once the missed calls are shown.
 */
class MissedCallsStore(private val controller: IMyPhoneController) {

    /** The controller state, again on each connection change. */
    fun updates(): Observable<MyPhoneState> = ControllerObservables.observe(controller)

    /** Asks the server to set the missed-call counter back to 0. */
    fun reset(): Single<GenericMessage> = controller.sendRequest(RequestResetMyMissedCalls.newBuilder().build())
}
