package app.callflow

import app.extensions.ContactLookupCache
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider

class MfCallManager(val mfController: IMyPhoneController,
                    val systemExtensionsService: ContactLookupCache,
                    val schedulers: SchedulerProvider,
                    val conferenceService: ConferenceService,
                    val log: Logger) {

  /**
   * Owns subscriptions made for this manager; they live until it is cleared or disposed.
   */
  val disposables: w7.b_2 = w7.b_2(0)
  /**
   * A new fetch starts on each connection event; the trailing I() and wrapper share the latest
   * number among subscribers.
   */
  val conferenceNumber: H7.j0_2 = G7.h(ControllerObservables.connectionEvents(mfController), ConferenceErrorMapper(this,2), 3)
      .I()
      .let { H7.j0_2(it) }

  companion object {
    @JvmField
    val TAG = "SampleDialer.".plus("MfCallManager")
  }
}
