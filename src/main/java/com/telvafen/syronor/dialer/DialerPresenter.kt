package com.telvafen.syronor.dialer

import app.reactive.maybe.ChainedMaybe
import app.reactive.completable.CompletableFrom
import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import com.telvafen.util.LocalizedException
import android.content.Context
import app.callflow.ConferenceService
import app.callflow.MyPhoneController
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import io.reactivex.rxjava3.core.Observable
import app.settings.SharedPrefsStore
import app.call2.EmergencyNumbersService
import telephony.TelephonyHandle
import android.os.Bundle
import androidx.core.os.BundleCompat
import app.call2.CallConnection
import app.call2.CallManager
import app.call2.CallState2
import app.call2.SessionSource
import com.telvafen.widget.UserImageData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DialerPresenter(
    @JvmField val context: Context,
    @JvmField val telephony: TelephonyHandle,
    @JvmField val settingsService: SharedPrefsStore,
    @JvmField val profileRegistry: ProfileRegistry,
    @JvmField val dialerManager: DialerCallback,
    @JvmField val emergencyNumbersService: EmergencyNumbersService,
    @JvmField val myPhoneController: MyPhoneController,
    conferenceService: ConferenceService,
    schedulers: SchedulerProvider,
    dialerRepository: CurrentCallUpdater
) : DialerEffect {

    /**
     * Requires the concrete DialerRepositoryImpl; any other CurrentCallUpdater fails this cast at
     * construction.
     */
    @JvmField
    val stateSource =
        (dialerRepository as DialerRepositoryImpl).currentCall

    @JvmField
    @Suppress("UNCHECKED_CAST")
    val callStateStream: Observable<*> =
        stateSource.switchMap(CallStateFunctions.mapObservable as Function<Any, ObservableSource<Any>>)

    @JvmField
    val filteredState =
        ChainedMaybe(stateSource.firstOrError(), CallStateFunctions.mapPresence, 3)

    /** The current call, once; empty while there is none (the keypad's Drop and Cancel act on it). */
    @JvmField
    val events: io.reactivex.rxjava3.core.Maybe<Any> = stateSource.firstElement().flatMap { current ->
        val call = (current as Optional<*>).orElse(null)
        if (call == null) io.reactivex.rxjava3.core.Maybe.empty() else io.reactivex.rxjava3.core.Maybe.just(call)
    }

    @JvmField
    val relay =
        PublishSubject.create<DialerRequest>()

    /** Failed attendant-transfer commits, as SwitchConsumer case 1 reports them. */
    @JvmField
    val transferErrors = PublishSubject.create<LocalizedException>()

    /**
     * The display name waits 200 ms of quiet before it is published, so brief changes during call
     * setup do not flicker.
     */
    @JvmField
    val debouncedStatus =
        stateSource.map(CallStateFunctions.callDisplayName)
            .distinctUntilChanged()
            .switchMap(CallTransferSteps(this, 1))
            .debounce(200L, TimeUnit.MILLISECONDS, RxSchedulers.main)
            .publish()
            .let { it.refCount() }

    @JvmField
    val conferenceAllowed =
        conferenceService.stateHolder.map(DialerTransforms.mapConferenceActive)

    /**
     * VcxEmptyTransfer is emitted first, so subscribers have a transfer state before any call
     * number is known.
     */
    @JvmField
    val transferState =
        stateSource.map(DialerTransforms.mapCallerName).switchMap(CallTransferSteps(this, 5))
            .let { Observable.concat(Observable.just(VcxEmptyTransfer), it) }
            .distinctUntilChanged()
            .replay(1)
            .let { it.refCount() }

    /** The call manager the telephony handle stands for: the list of calls and their connections. */
    val callManager: CallManager
        get() = telephony as CallManager

    /** Follows the current call (from [stateSource]); gives [none] while there is no call. */
    private fun <T : Any> perCall(none: T, select: (CallConnection) -> Observable<T>): Observable<T> =
        stateSource.switchMap { current ->
            val call = (current as Optional<*>).orElse(null) as CallConnection?
            if (call == null) Observable.just(none) else select(call)
        }

    /** The current call's state; DISCONNECTED while there is none. */
    val callStates: Observable<CallState2> = perCall(CallState2.DISCONNECTED) { it.callState }

    /** The first call that rings, if any. */
    private val ringingCall: Observable<Optional<CallConnection>> = callManager.callList.switchMap { calls ->
        if (calls.isEmpty()) Observable.just(Optional.empty())
        else Observable.combineLatest(calls.map { it.callState }) { states -> Optional.ofNullable(calls.filterIndexed { i, _ -> states[i] == CallState2.RINGING }.firstOrNull()) }
    }.distinctUntilChanged()

    /** The calls for the in-call screen's call list, ringing ones first, at each change of their states, with the current call. */
    val callListState: Observable<Pair<List<CallConnection>, Optional<CallConnection>>> = Observable.combineLatest(
        callManager.callList.switchMap { calls ->
            if (calls.isEmpty()) Observable.just(calls)
            else Observable.combineLatest(calls.map { it.callState }) { states -> calls.zip(states.toList()).sortedBy { it.second != CallState2.RINGING }.map { it.first } }
        },
        stateSource
    ) { calls, current -> Pair(calls, Optional.ofNullable((current as Optional<*>).orElse(null) as CallConnection?)) }

    /** Whether any call is ringing, so the answer and decline buttons show (InCallButtonsUpdater kind 7). */
    val hasRingingCalls: Observable<Boolean> = ringingCall.map { it.isPresent }

    /** Whether the hold button acts on the current call: holds it, or resumes it while it is held. */
    val holdActive: Observable<Boolean> = perCall(false) { call -> call.callAttributes.map { it.canHold || it.canResume } }

    /** Whether the conference button joins the current call with another call up beside it (DialerCallController.conference). */
    val conferenceActive: Observable<Boolean> = perCall(false) { call ->
        callManager.callList.switchMap { calls ->
            if (calls.size < 2) Observable.just(false)
            else Observable.combineLatest(calls.map { it.callState }) { states ->
                calls.filterIndexed { i, _ -> states[i] in DialerCallController.JOINABLE }.let { call in it && it.size >= 2 }
            }
        }
    }

    /** Whether a second call may be started: the current call is established. */
    val waitingEnabled: Observable<Boolean> = perCall(false) { call ->
        call.callState.map { it == CallState2.ACTIVE || it == CallState2.HOLDING || it == CallState2.HELD }
    }

    /** Whether the keypad may send digits (DTMF) to the current call: it is answered (the keypad button, InCallButtonsUpdater kind 8). */
    val numberEnabled: Observable<Boolean> = perCall(false) { call -> call.callState.map { it != CallState2.RINGING && it != CallState2.DISCONNECTED } }

    /** Whether the current call can be transferred, blind or attended. */
    val transferEnabled: Observable<Boolean> = perCall(false) { call ->
        call.callAttributes.map { it.canTransfer || it.canAttTransfer }
    }

    /** Whether there is a call to hang up. */
    val callEnabled: Observable<Boolean> = perCall(false) { call -> call.callState.map { it != CallState2.DISCONNECTED } }

    /** The hold button's state: can hold, is held by this side, can retrieve. */
    val holdState: Observable<HoldData> = perCall(HoldData(false, false, false)) { call ->
        Observable.combineLatest(call.callAttributes, call.callState) { attributes, state ->
            HoldData(attributes.canHold, state == CallState2.HOLDING, attributes.canResume)
        }
    }

    /** The mute button's state (InCallButtonsUpdater kind 2): mutable while the current call is answered and not ended, muted. */
    val muteState: Observable<MuteData> = perCall(MuteData(false, false)) { call ->
        Observable.combineLatest(call.callState, call.muteSubject.distinctUntilChanged()) { state, muted ->
            MuteData(state != CallState2.RINGING && state != CallState2.DISCONNECTED, muted)
        }
    }

    /** The record button's state (InCallButtonsUpdater kind 3): recordable while the current call is active, being recorded. */
    val recordState: Observable<RecordingData2> = perCall(RecordingData2(false, false)) { call ->
        Observable.combineLatest(call.callState, call.recordingSubject) { state, recording -> RecordingData2(state == CallState2.ACTIVE, recording) }
    }

    /** The route button's state (InCallButtonsUpdater kind 0): the current call's audio route, and whether another may be picked (DialerTransforms kind 5). */
    val audioRouteState: Observable<AudioRouteData> =
        Observable.combineLatest(callStates, callManager.audioRouter.states) { state, audio -> DialerTransforms.mapCallStatus.apply(Pair(state, audio)) as AudioRouteData }

    /** Whether there are calls at all; the no-calls keypad shows while there are none. */
    val hasCalls: Observable<Boolean> = callManager.activeCalls()

    /**
     * Who the call info view shows: a ringing call's caller (a ringing call is not made current
     * until it is answered, and its decline button acts on it), else who the current call is with;
     * nothing while there is no call.
     */
    val callInfo: Observable<DialerCallInfo> = Observable.combineLatest(stateSource, ringingCall) { current, ringing ->
        val call = ringing.orElse(null) ?: (current as Optional<*>).orElse(null) as CallConnection?
        if (call != null) Observable.just(listOf(call)) else callManager.callList
    }.switchMap { it }.switchMap { calls ->
        val call = calls.firstOrNull()
        if (call == null) Observable.empty()
        else call.callState.map { DialerCallInfo(call.initialData, it) }
    }

    private fun findCall(callId: String?): CallConnection? =
        if (callId == null) null else callManager.callsById[callId]

    private fun currentCall(): Single<Optional<CallConnection>> =
        stateSource.firstOrError().map { current ->
            Optional.ofNullable((current as Optional<*>).orElse(null) as CallConnection?)
        }

    /**
     * Any dialog result may carry the call it was opened for ([IDialerPresenter.CallState] under
     * [KEY_CALL_STATE]); with restore set, that call is taken back from hold.
     */
    fun onDialogResult(result: Bundle) {
        val state = BundleCompat.getParcelable(result, KEY_CALL_STATE, IDialerPresenter.CallState::class.java) ?: return
        if (state.restore) {
            findCall(state.callId)?.activate()?.onErrorComplete()?.subscribe()
        }
    }

    /**
     * The transfer dialog picked a number and a way (its "TransferType"), as one of the dialer
     * manager's call actions: direct transfers the current call blind, consultative calls the
     * number first (the transfer button's next press commits it); a cancelled dialog (NONE), or a
     * choice with no number, only takes the call back from the temporary hold the dialog put it on
     * (DialogLauncher).
     */
    fun onTransferDialogResult(result: Bundle) {
        val number = result.getString(KEY_NUMBER)
        when (BundleCompat.getSerializable(result, "TransferType", TransferType::class.java).takeUnless { number.isNullOrEmpty() }) {
            TransferType.BLIND -> (dialerManager as DialerManagerImpl).actions.onNext(BlindTransfer(number!!))
            TransferType.ATTENDANT -> (dialerManager as DialerManagerImpl).attendedTransfer(number!!, result.getString(KEY_NAME) ?: "")
            else -> history.holdRequest.onNext(DialerMode.QuitTempHold)
        }
    }

    /** The conference dialog picked a number: it is called and joined with the current call. */
    fun onConferenceDialogResult(result: Bundle) {
        val number = result.getString(KEY_NUMBER)
        if (number.isNullOrEmpty()) return
        (dialerManager as DialerManagerImpl).actions.onNext(BlindConference(number, result.getString(KEY_NAME) ?: ""))
    }

    /**
     * Commits the attended transfer under way when the transfer button is clicked again: the call
     * paired with the current one for the transfer (the first call) is handed to the current
     * call's party (the engine's attended transfer, ActionSupplier kind 7); done once the engine
     * has ended the first call.
     */
    fun commitTransfer(clicks: Observable<*>): Completable =
        clicks.switchMapCompletable {
            currentCall().flatMapCompletable { current ->
                val call = current.orElse(null)
                val partner = call?.transferPartnerSubject?.value?.orElse(null)
                val own = partner?.handle() as app.call.CallContainer?
                val target = call?.handle()
                if (own == null || target == null) Completable.complete()
                else CompletableFrom(1, app.notifications.ActionSupplier(own, 7, target))
            }
        }

    /** The monitor dialog's result: the number it picked is dialled for listening in. */
    fun handleMonitorResult(result: Bundle): Completable {
        val number = result.getString(KEY_NUMBER)
        return if (number.isNullOrEmpty()) Completable.complete() else makeCall(result)
    }

    /** A request about one call by id: answer it, make it current, or drop it. */
    fun onCallEvent(event: Any) {
        val call = findCall((event as DialerCallEvent).callId) ?: return
        when (event) {
            is DialerCallEvent.Answer -> call.activate().onErrorComplete().subscribe()
            is DialerCallEvent.Select -> selectCall(call)
            is DialerCallEvent.Drop -> call.drop()
        }
    }

    /** Makes the clicked call the current one. */
    fun selectCall(call: Any) {
        (stateSourceOwner as CurrentCallUpdater).setCurrentCall(call as SessionSource)
    }

    /** The new call dialog's number (and name) is called. */
    fun makeCall(result: Bundle): Completable {
        val number = result.getString(KEY_NUMBER)
        if (number.isNullOrEmpty()) return Completable.complete()
        val name = result.getString(KEY_NAME) ?: ""
        return Completable.defer {
            callManager.makeCall(number, name, UserImageData.EmptyCircle, null, null).ignoreElement()
        }
    }

    private val stateSourceOwner: CurrentCallUpdater = dialerRepository

    /** The current call (an Optional) that the keypad's transfer and conference actions act on. */
    val currentSession: Observable<Any> get() = stateSource

    /** The settings the keypad reads (emergency numbers handling). */
    val settings: SharedPrefsStore get() = settingsService

    /** The current-call source; its updates give the present call. */
    val history: DialerRepositoryImpl get() = stateSourceOwner as DialerRepositoryImpl

    companion object {

        @JvmField
        val TAG = "Softclient." + "DialerPresenter"

        /** Where dialog results carry the picked number and name, and the call they were opened for. */
        const val KEY_NUMBER = "number"
        const val KEY_NAME = "name"
        const val KEY_CALL_STATE = "callState"

    }

}
