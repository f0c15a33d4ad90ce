package app.callflow

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource

import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.extensions.SystemExtensionsService
import app.shared.ControllerObservables
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.SchedulerProvider

class MfCallManager(val mfController: IMyPhoneController,
                    val systemExtensionsService: SystemExtensionsService,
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
  val conferenceNumber: Observable<*> = ControllerObservables.connectionEvents(mfController).switchMapSingle(ConferenceErrorMapper(this,2) as Function<Any, SingleSource<Any>>)
      .replay(1)
      .let { it.refCount() }

  /** The server connection whose availability a call session follows. */
  val connection: IMyPhoneController get() = mfController

  /** Whether calls can be placed for the given availability: only when the server is available. */
  fun isReady(available: Any?): Observable<Boolean> = Observable.just(available == true)

  /**
   * The calls the SIP engine holds; the component points it at the engine's containers. Until then
   * no call is known, so a Replaces header matches nothing.
   */
  var callSource: Observable<out List<app.call.CallController>> = Observable.just(emptyList())

  /** The call whose SIP dialog is [dialog], empty while no held call has that dialog. */
  fun findCall(dialog: com.telvafen.vce.SipDialogIdentifier): Observable<java.util.Optional<app.call.CallController>> =
    callSource.switchMap { calls ->
      if (calls.isEmpty()) {
        Observable.just(java.util.Optional.empty())
      } else {
        Observable.combineLatest(calls.map { call -> call.dialogIdentifier.map { it == dialog }.startWithItem(false) }) { matches ->
          java.util.Optional.ofNullable(calls.filterIndexed { index, _ -> matches[index] == true }.firstOrNull())
        }
      }
    }.distinctUntilChanged()

  companion object {
    @JvmField
    val TAG = "SampleDialer.".plus("MfCallManager")
  }
}
