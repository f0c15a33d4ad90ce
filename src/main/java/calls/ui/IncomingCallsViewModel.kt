/*
 * Handles the incoming-call buttons, resolving each CallItem back to its live call through
 * telephony.callsById by callId. For an unknown id, divert and drop do nothing, and answer only
 * sets its flag. presentation emits the voicemail flag from IncomingCallsMapper kind 1 when it
 * changes, and toViewState builds the row stream for a call list.
 */
package calls.ui

import app.bitmap.ProfilePhotoService
import app.call2.CallConnection as CallSession
import app.call2.CallState2
import app.call2.CallManager
import app.call2.DropReason
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.dialer.CurrentCallUpdater
import app.shared.ControllerObservables.observeMyInfo

class IncomingCallsViewModel(val telephony: CallManager,
                             val currentCallVm: CurrentCallUpdater,
                             val profilePhotoService: ProfilePhotoService,
                             val myPhoneController: IMyPhoneController,
                             val log: Logger) {

    var answering = false

    val presentation = observeMyInfo(myPhoneController)
        .map(IncomingCallsMapper(this, 1))
        .distinctUntilChanged()

    /** The ringing calls among [calls] as the incoming-call list shows them (IncomingCallsMapper kind 0). */
    @Suppress("UNCHECKED_CAST")
    fun toViewState(calls: List<CallSession>): io.reactivex.rxjava3.core.Observable<CallsPresentation> =
        IncomingCallsMapper(this, 0).apply(calls) as io.reactivex.rxjava3.core.Observable<CallsPresentation>

    fun answer(item: CallItem) {
        log.debug(TAG) { "IncomingCalls Answer clicked" }

        // answering is set before the lookup and is not reset here, so later taps are ignored even
        // if the id was not found.
        if (!answering) {
            answering = true

            val call = telephony.callsById[item.callId]
            call?.let { currentCallVm.setCurrentCall(it) }
        }
    }

    fun divert(item: CallItem) {
        log.debug(TAG) { "IncomingCalls Divert clicked" }

        // Inside run the looked-up call is the receiver, and profileRegistry, currentCall and
        // setState are resolved on it. If no profile matches the call's profileGuid, nothing
        // happens.
        telephony.callsById[item.callId]?.run {
            profileRegistry[initialData.profileGuid]
                ?.let { destination ->
                    val target = destination.buildSipUri(destination.title, true)
                    logger.debug(CallSession.TAG) {
                        "divert to voicemail destination=$target, hasCall=${currentCall() != null}"
                    }

                    currentCall()?.divert(target)

                    // The call is marked DISCONNECTED even when currentCall() returned null and no
                    // divert was sent.
                    setState(CallState2.DISCONNECTED)
                }
        }
    }

    fun drop(item: CallItem) {

        log.debug(TAG) { "IncomingCalls Drop clicked" }

        telephony.callsById[item.callId]
            ?.let { call ->
                call.hangUp(
                        DropReason.DROPPED)
            }
    }

    companion object {
        @JvmField
        val TAG = "Dialer." + "IncomingCallsViewModel"
    }
}
