package app.callflow

import android.content.Context
import app.flow2.Dispatcher
import app.forwarding2.AvailabilityStatus
import app.shared.ControllerObservables
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import app.presence.PresenceService
import io.reactivex.rxjava3.core.Observable
import com.telvafen.myphone.IMyPhoneController

class PresenceRepository(
    private val context: Context,
    val myPhoneController: IMyPhoneController,
    val presenceService: PresenceService
) {
    /**
     * Each new status replaces the previous inner stream, so only the latest status is handled.
     */
    fun observePresence(): Observable<List<ForwardingProfile2>> = myPhoneController.observeState()
        .map { it.status }
        .switchMap(Dispatcher(18, this) as Function<Any, Observable<List<ForwardingProfile2>>>)

    /**
     * Switches the extension to its profile of the given status and waits for the server's
     * answer, so a failure reaches the caller (the BLF action runs this on its own thread).
     */
    fun setFwProfile(status: AvailabilityStatus) {
        @Suppress("UNCHECKED_CAST")
        ControllerObservables.myExtensionInfo(myPhoneController)
            .firstOrError()
            .flatMapCompletable(ForwardingProfileMapper(status, this) as Function<Any, Completable>)
            .blockingAwait()
    }

    /** The status change calls, under the name the status screen reaches them by (its secondary.api). */
    val api: PresenceRepository get() = this

    /** Sends the status change; completes on the server's answer, fails with its error. */
    fun changeStatus(status: com.telvafen.myphone.proto.RequestChangeStatus): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.create { emitter ->
            myPhoneController.changeStatus(status, { emitter.onComplete() }, { emitter.onError(it) })
        }
}
