package extensions

import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.ResponseSystemParameters
import io.reactivex.rxjava3.core.Observable

/** The controller's streams under the names the upload steps call them by. */
object ObservableExtensions {

    /** The server's system parameters as the controller's state brings them (the upload limits). */
    @JvmStatic
    fun observe(controller: IMyPhoneController?): Observable<ResponseSystemParameters> =
        ControllerObservables.systemParameters(controller!!)
}
