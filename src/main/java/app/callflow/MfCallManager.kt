package app.callflow

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.CompositeDisposable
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
  val disposables: CompositeDisposable = CompositeDisposable()
  /**
   * A new fetch starts on each connection event; the trailing I() and wrapper share the latest
   * number among subscribers.
   */
  val conferenceNumber: Observable<*> = G7.MappedObservable(ControllerObservables.connectionEvents(mfController), ConferenceErrorMapper(this,2), 3)
      .publish()
      .let { it.refCount() }

  /** The server connection whose availability a call session follows. */
  val connection: IMyPhoneController get() = mfController

  /** Whether calls can be placed for the given availability: only when the server is available. */
  fun isReady(available: Any?): Observable<Boolean> = Observable.just(available == true)

  companion object {
    @JvmField
    val TAG = "SampleDialer.".plus("MfCallManager")
  }
}
