package app.call2

import com.telvafen.myphone.IMyPhoneController
import app.shared.ControllerObservables
import app.rx.RxSchedulers

class MyPhoneTelephonyHolder(
  val myPhoneController: IMyPhoneController,
  val telephony: ItemFactory
) {
  /**
   * Consecutive equal monitor states are dropped, so subscribers react only to changes.
   */
  val callStates = ControllerObservables.observe(myPhoneController)
    .map(CallFunctions.MONITOR_NOT_EXPIRED)
    .distinctUntilChanged(RxSchedulers.IDENTITY)
}
