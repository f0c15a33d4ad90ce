package schedules

import app.session.ConnectedState
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import io.reactivex.rxjava3.core.Observable

/**
 * What the meetings list's add button follows: it is shown once the list is there (schedules),
 * and a new meeting can only be scheduled while the server connection is up (messages).
 */
class ScheduleDataSource(controller: IMyPhoneController) {
    /** Whether the add button is shown. */
    val schedules: Observable<Boolean> = Observable.just(true)

    /** Whether the add button is enabled: true while connected to the server. */
    val messages: Observable<Boolean> = ControllerObservables.connectionStates(controller)
        .map { it is ConnectedState }
        .distinctUntilChanged()
}
