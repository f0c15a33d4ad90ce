/*
 * Exposes a stream of parking state derived from the controller's myPhone states. Each state
 * passes through two ParkingMapper switchMap steps, mode 1 then mode 2. Each step is followed by
 * distinctUntilChanged, so unchanged results are not emitted again. Results are logged, moved to
 * the computation scheduler and shared, so concurrent subscribers use one upstream subscription.
 */
package app.callflow

import android.content.Context
import app.call2.PhoneNumberNormalizer
import app.contacts2.ContactSectionMarker
import app.dialog.ParkingStateLogger
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class ParkingService(
  val context: Context,
  myPhoneController: IMyPhoneController,
  val lcConnectionService: LcConnectionService,
  val contactListHelper: ContactSectionMarker,
  val numberSanitizer: PhoneNumberNormalizer,
  schedulers: SchedulerProvider,
  log: Logger
) {
  val state: Observable<*>

  init {
    state = myPhoneController.myPhoneStates
      .switchMap(ParkingMapper(this, 1))
      .distinctUntilChanged()
      .switchMap(ParkingMapper(this, 2))
      .distinctUntilChanged()
      .doOnNext(ParkingStateLogger(log, 1))
      .observeOn(Schedulers.computation())
      .share()
  }

  companion object {
    @JvmField
    val TAG = "ExampleApp.".plus("ParkingService")
  }

  /** The parking slots (a list of [Parking]) as each change brings them, under the BLF panel's name. */
  @Suppress("UNCHECKED_CAST")
  val updates: Observable<Any> get() = state as Observable<Any>
}
