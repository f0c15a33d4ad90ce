/*
 * Exposes the phone controller's state and connection streams to call screens and runs an
 * external-line contact search. stateSource filters and maps controller states onto one shared
 * upstream. observeWith reruns a caller-supplied mapping on each connection state and delivers
 * results on the main scheduler.
 */
package app.callflow

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.rx.RxSchedulers
import app.contactdata.ContactMapper
import app.shared.ControllerObservables
import app.streams.StateHolderMapper
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.myphone.proto.DnType
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable

class CallStateHolder(val mfController: IMyPhoneController, val schedulers: SchedulerProvider) {

    /**
     * publish().refCount() keeps one subscription to the controller while any subscriber remains
     * and drops it when the last one leaves.
     */
    val stateSource = ControllerObservables.myPhoneStates(mfController)
        .filter(Mappers.stateSelector)
        .map(Mappers.stateMapper)
        .publish()
        .let { it.refCount() }

    fun observeWith(function: (Any?) -> Any?): Observable<*> {
        // switchMap cancels the previous state's inner stream, so only the newest connection
        // state's mapping emits.
        return ControllerObservables.connectionStates(mfController)
            .switchMap(StateHolderMapper(this, function))
            .distinctUntilChanged()
            .observeOn(RxSchedulers.main)
    }

    fun searchExternalLine(type: DnType, s: String): Observable<*> {
        val connection = mfController.getConnection()
        val settings = connection?.getSettings()
        val result: Observable<*>
        // Defaults to true when there is no connection or settings. The search then runs only when
        // settings turn external dialing off, the type is ExternalLine and the query is non-empty;
        // every other case emits one empty string.
        val dialExternalUser =
            if (settings != null) settings.dialExternalUser else true

        if (!dialExternalUser && type == DnType.ExternalLine && s.isNotEmpty()) {
            val contactRepository = mfController.getState().groups
            result = if (s.isEmpty()) {
                Observable.just("").observeOn(SchedulerProvider.single())
            } else {
                val observable = contactRepository.observeGroupMembers()
                observable.firstElement().flatMapObservable(ContactMapper(contactRepository, 10, s) as Function<Any, ObservableSource<Any>>)
                    .distinctUntilChanged()
            }
            return result
        }

        return Observable.just("")
    }
}
