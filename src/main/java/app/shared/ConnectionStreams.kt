package app.shared

import app.session.ConnectionData
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/** The session data of each connection the controller opens, as the launcher's presenter reads it. */
object ConnectionStreams {

    @JvmStatic
    fun connectionData(controller: IMyPhoneController): Observable<ConnectionData> =
        ControllerObservables.observeController(controller)
}
