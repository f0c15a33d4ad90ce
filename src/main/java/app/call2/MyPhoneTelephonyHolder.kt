package app.call2

import com.telvafen.myphone.IMyPhoneController
import app.shared.ControllerObservables
import app.rx.RxSchedulers
import app.call.CallData
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class MyPhoneTelephonyHolder(
  val myPhoneController: IMyPhoneController,
  val telephony: Telephony
) {
  /**
   * Whether the own extension is monitored, as each change of its info brings it. Consecutive equal
   * monitor states are dropped, so subscribers react only to changes.
   */
  val callStates = ControllerObservables.observeMyInfo(myPhoneController)
    .map(CallFunctions.MONITOR_NOT_EXPIRED)
    .distinctUntilChanged(RxSchedulers.IDENTITY)

  /** The server's latest monitor state, empty before the first one. */
  val monitoringState: Observable<Optional<Any>>
    get() = callStates.map { Optional.ofNullable<Any>(it) }

  /**
   * Starts quality monitoring for a call: Starting at once, then Monitoring once the server's
   * monitor is live (not expired).
   */
  fun start(call: CallData): Observable<ConnectionEvent> = Observable.concat(
    Observable.just(ConnectionEvent.Starting),
    callStates.filter { it == true }.take(1).map { ConnectionEvent.Monitoring })
}
