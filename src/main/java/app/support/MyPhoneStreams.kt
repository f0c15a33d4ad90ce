package app.support

import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Observable

/** Streams of the phone system's data as the presence lists follow them. */
object MyPhoneStreams {
    /**
     * The system parameters of the account (name order, custom profile names), again on each change
     * and for each new connection.
     */
    @JvmStatic
    fun accountChanges(controller: IMyPhoneController): Observable<ResponseSystemParameters> =
        ControllerObservables.systemParameters(controller)
}
