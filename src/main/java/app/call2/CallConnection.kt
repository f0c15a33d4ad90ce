package app.call2

import android.content.Context
import app.call.DisconnectReason
import app.call.CallContainer
import app.call.CallController
import app.call.CallData
import app.call.CallDirection
import app.callflow.CallFlowAction
import app.callflow.CallStateHolder
import app.callflow.ConferenceService
import app.callflow.MfCallManager
import app.chats.data.LambdaDispatch
import app.contacts2.ContactLookupService
import app.extensions.SystemExtensionLookup
import app.shared.observeAvailability
import app.shared.observeConnection
import app.util.mapWith
import app.util.observeChanges
import app.util.switchMapSafely
import app.util.firstItem
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.util.asserts.Asserts
import com.telvafen.vce.Call
import com.telvafen.vce.SipDialogIdentifier
import app.desktop.LogLevel
import app.desktop.Profile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Function7
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Optional
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Instant

class CallConnection (
    val initialData: CallData,
    val createDialFlow: MaxRingingBehavior?,
    val callback: LambdaDispatch?,
    val debugEnabled: Boolean,
    val context: Context,
    val mgr: MfCallManager,
    val profileRegistry: ProfileRegistry,
    val lcService: CallStateHolder,
    val gsmNotifier: GsmPhoneStateNotifier,
    val contactListHelper: ContactLookupService,
    val systemExtensionsService: SystemExtensionLookup,
    val numberSanitizer: PhoneNumberNormalizer,
    val schedulers: SchedulerProvider,
    val conferenceService: ConferenceService,
    val myPhoneController: IMyPhoneController,
    val qualityMonitoringService: MyPhoneTelephonyHolder,
    val log: Logger,
    val asserts: Asserts
    )
    : SessionSource {

    /** How this call wants to ring; None unless the dial flow set one. */
    val ringingBehavior: MaxRingingBehavior get() = createDialFlow ?: MaxRingingBehavior.None

    val disposables = CompositeDisposable()
    val state: CallState2 = if (initialData.direction == CallDirection.Incoming) CallState2.RINGING else CallState2.DIALING
    val stateSubject: BehaviorSubject<CallState2> = BehaviorSubject.createDefault(state)
    val transferPartnerSubject: BehaviorSubject<Optional<CallConnection>> =
        BehaviorSubject.createDefault(Optional.empty())
    val transferPartner: Observable<Optional<CallConnection>> = transferPartnerSubject
        .distinctUntilChanged { partner: Optional<CallConnection> -> partner.orElse(null) }
        .filter { partner -> partner.orElse(null) !== this }
        .share()
    val hasTransferPartner: Observable<Boolean> = transferPartner
        .map { it.isPresent }
        .distinctUntilChanged()
    val conferencePeerSubject: BehaviorSubject<Optional<SessionSource>> =
        BehaviorSubject.createDefault(Optional.empty())
    val conferencePeer: Observable<Optional<SessionSource>> = conferencePeerSubject
        .distinctUntilChanged { peer: Optional<SessionSource> -> peer.orElse(null) }
        .filter { peer -> peer.orElse(null) !== this }
        .share()
    val hasConferencePeer: Observable<Boolean> = conferencePeer
        .map { it.isPresent }
        .distinctUntilChanged()
    val callSubject: BehaviorSubject<Optional<CallController>> = BehaviorSubject.createDefault(Optional.empty())
    val callSignal: Maybe<CallController> = callSubject
        .filter { it.isPresent }
        .map { it.get() }
        .firstElement()
    val muteSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /** Whether the engine records the call (as [record] last set it). */
    val recordingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val callState: Observable<CallState2> = Observable.combineLatest(
        stateSubject,
        callSubject
            .switchMap { call -> call.map { it.callState }.orElse(Observable.just(state)) }
            .doOnNext { log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] call state=$it") },
        BiFunction { overridden: CallState2, reported: CallState2 ->
            if (overridden == CallState2.DISCONNECTED) overridden else reported
        }
    )
        .distinctUntilChanged()
        .doOnNext { overrideState = it }
        .doOnComplete { log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] state complete") }
        .doOnSubscribe { log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] state subscribed") }
        .replay(1).refCount()
    @JvmField val startTime: Instant = kotlinx.datetime.Clock.System.now()
    val stateHistory: Observable<Optional<CallState2>> = callState
        .scan(Optional.empty<CallState2>()) { _, current -> Optional.of(current) }
        .share()
    val replacesCall: Observable<Optional<CallController>>

    init {
        val callReplaces = callSignal.flatMapObservable { call -> call.dialogIdentifier }
        val replaces: Optional<SipDialogIdentifier>
        if (initialData.replacedCall == null) {
            val header = initialData.replaces
            if (header != null && header.length > 0) {
                // Replaces header: "<call-id>;from-tag=<tag>;to-tag=<tag>"
                val separator = header.indexOf(';')
                val identifier: SipDialogIdentifier?
                if (separator < 0) {
                    identifier = null
                } else {
                    val callId = header.substring(0, separator)
                    val parameters = header.substring(separator + 1)
                    var fromTag = ""
                    var toTag = ""
                    for (parameter in parameters.splitToSequence(';')) {
                        val pair = parameter.split('=', limit = 2)
                        if (pair.size == 2) {
                            val key = pair[0]
                            if (key == "from-tag") {
                                fromTag = pair[1]
                                continue
                            }
                            if (key == "to-tag") {
                                toTag = pair[1]
                            }
                        }
                    }
                    identifier = SipDialogIdentifier(callId, fromTag, toTag)
                }
                if (identifier != null) {
                    replaces = Optional.of(identifier)
                } else {
                    if (log.vLevel.compareTo(LogLevel.Warning) <= 0) {
                        log.output.write(LogLevel.Warning, TAG, "failed to parse replaces \"${initialData.replaces}\"")
                    }
                    replaces = Optional.empty()
                }
            } else {
                replaces = Optional.empty()
            }
        } else {
            replaces = Optional.empty()
        }
        replacesCall = callReplaces
            .map { Optional.of(it) }
            .startWithItem(replaces)
            .distinctUntilChanged()
            .switchMap { dialog ->
                if (dialog.isPresent) mgr.findCall(dialog.get())
                else Observable.just(Optional.empty<CallController>())
            }
            .onErrorReturnItem(Optional.empty())
            .distinctUntilChanged()
            .doOnNext { log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] replaces call=${it.orElse(null)}") }
            .share()
    }

    val transferTarget: Observable<Optional<CallState2>> = replacesCall
        .switchMap { replaced ->
            if (replaced.isPresent) replaced.get().callState.map { Optional.of(it) }
            else Observable.just(Optional.empty<CallState2>())
        }
        .distinctUntilChanged()
        .doOnNext { log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] replaced call state=${it.orElse(null)}") }
        .share()
    var overrideState: CallState2 = state
    var frontCameraLabel: String = "Front camera"
    val pendingActions: PublishSubject<Any> = PublishSubject.create()
    val connectionRequest: BehaviorSubject<Optional<DisconnectReason>> = BehaviorSubject.createDefault(Optional.empty())
    val activeStateObservable: Observable<CallState2> = callSubject
        .switchMap { call -> call.map { it.callState }.orElse(Observable.empty()) }
        .distinctUntilChanged()
    val callAttributes: Observable<CallAttributes>

    init {
        val hasCall = callSubject.map { it.isPresent }
        val activeCall = activeCallObservable()
        val available = observeAvailability(mgr.connection)
            .switchMap { mgr.isReady(it) }
            .distinctUntilChanged()
        val availableOrFalse = available.startWithItem(false).distinctUntilChanged()
        val transferring = hasTransferPartner.startWithItem(false).distinctUntilChanged()
        val conferencing = hasConferencePeer.startWithItem(false).distinctUntilChanged()
        callAttributes = Observable.combineLatest(
            hasCall,
            activeCall,
            callState,
            replacesCall,
            availableOrFalse,
            transferring,
            conferencing,
            Function7 { present: Boolean, active: Boolean, current: CallState2, replaced: Optional<CallController>,
                        ready: Boolean, transfer: Boolean, conference: Boolean ->
                CallAttributes(
                    present,
                    active,
                    current == CallState2.RINGING,
                    current == CallState2.ACTIVE,
                    current == CallState2.HOLDING,
                    replaced.isPresent,
                    ready,
                    transfer,
                    conference,
                    false
                )
            }
        )
            .onErrorReturnItem(DEFAULT_OPTIONS)
            .distinctUntilChanged()
            .doOnNext { log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] attributes=$it") }
            // The latest attributes go to a late subscriber (the in-call screen's buttons, once the call is current).
            .replay(1).refCount()
    }

    val mediaEvents: Observable<Boolean> = replacesCall
        .mapWith { replaced: Optional<CallController> -> replaced.isPresent }
        .distinctUntilChanged()
        .doOnNext { log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] replacing=$it") }
        .share()
    val activeCallEvents: Observable<Triple<Optional<Profile>, ContactLookupState, Optional<String>>>

    init {
        val profileUpdates = (profileRegistry.profileStream as Observable<Optional<Profile>>)
            .map { profile -> profile.isPresent }
            .distinctUntilChanged()
            .firstElement()
            .flatMapObservable { profileRegistry.profileStream(initialData.profileGuid) }
            // Replayed: the contact lookup and extension steps below subscribe after the first profile.
            .replay(1).refCount()
        val contactLookupStates = profileUpdates
            .map { it.isPresent }
            .filter { it }
            .distinctUntilChanged()
            .switchMap { contactListHelper.contactLookupState() }
            .onErrorReturnItem(ContactLookupState.DEFAULT)
        val extensions = profileUpdates
            .map { profile -> profile.map { it.extension } }
            .filter { it.isPresent }
            .distinctUntilChanged()
        activeCallEvents = Observable.combineLatest(
            profileUpdates,
            contactLookupStates,
            extensions
                .switchMapSingle { extension -> systemExtensionsService.find(extension.get()) }
                .onErrorReturnItem(Optional.empty()),
            Function3 { profile: Optional<Profile>, contactLookup: ContactLookupState, extension: Optional<String> ->
                Triple(profile, contactLookup, extension)
            }
        )
            .distinctUntilChanged()
            .doOnNext { log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] profile=$it") }
            // The latest events go to a late subscriber (the temporary hold waits for them).
            .replay(1).refCount()
    }

    init {
        disposables.add(mediaEvents.subscribe())
        disposables.add(transferTarget.subscribe())
        disposables.add(
            Observable.combineLatest(
                callState,
                activeCallEvents,
                callAttributes,
                muteSubject.distinctUntilChanged(),
                Function4 { current: CallState2, _: Triple<Optional<Profile>, ContactLookupState, Optional<String>>,
                            attributes: CallAttributes, muted: Boolean ->
                    gsmNotifier.update(current, attributes, muted)
                }
            ).subscribe()
        )
        disposables.add(stateHistory.subscribe())
        disposables.add(transferPartner.observeChanges().subscribe { partner ->
            log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] transfer partner=${partner.orElse(null)}")
        })
        disposables.add(conferencePeer.observeChanges().subscribe { peer ->
            log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] conference peer=${peer.orElse(null)}")
        })
        // The call paired with this one is paired back with it, and the one paired before lets go (CallEventHandler kinds 1, 2).
        disposables.add(transferPartner.firstItem().subscribe(CallEventHandler(this, 1)))
        disposables.add(conferencePeer.firstItem().subscribe(CallEventHandler(this, 2)))
    }

    val connectionEvents: Observable<Pair<Optional<Any>, ConnectionEvent>>

    init {
        val monitoring = pendingActions.switchMapSafely { qualityMonitoringService.start(initialData) }
        val monitoringEvents = monitoring
            .startWithItem(ConnectionEvent.NotStarted)
            .distinctUntilChanged()
        val combined = Observable.combineLatest(
            qualityMonitoringService.monitoringState,
            monitoringEvents,
            BiFunction { status: Optional<Any>, event: ConnectionEvent -> Pair(status, event) }
        )
        connectionEvents = observeConnection(myPhoneController)
            .firstElement()
            .flatMapObservable { combined }
            .startWithItem(Pair(Optional.empty(), ConnectionEvent.NotStarted))
            .share()
        disposables.add(connectionEvents.subscribe())
        disposables.add(
            callSignal
                .flatMap { _ ->
                    Maybe.fromAction<Any> {
                        if (muteSubject.value == true) {
                            setMute(true)
                        }
                    }
                }
                .subscribe()
        )
    }

    companion object {
        @JvmField
        val TAG: String = "${TelecomModule.LOG_TAG}.CallConnection"

        @JvmField
        val DEFAULT_OPTIONS = CallAttributes(false, false, false, false, false, false, false, false, false, false)

        val TIMEOUT_SHORT: Duration = 5.seconds

        val TIMEOUT_LONG: Duration = 8.seconds

        /** How long a conference waits for both of its calls to reach the paired state. */
        val CONFERENCE_TIMEOUT: Duration = TIMEOUT_LONG
    }

    fun perform(action: CallFlowAction?, targets: List<*>?): Completable {
        return Completable.fromAction { action?.run(this, targets) }
    }

    fun divert(number: String) {
        val account: Profile? = profileRegistry.findProfileByGuid(initialData.profileGuid)
        if (account != null) {
            val destination = account.buildSipUri(number, false)
            if (log.vLevel.compareTo(LogLevel.Debug) <= 0) {
                log.output.write(LogLevel.Debug, TAG, "divert destination=$destination, hasCall=${currentCall() != null}")
            }
            val call = currentCall()
            if (call != null) {
                (call as CallContainer).divert(destination)
            }
            overrideCallState(CallState2.DISCONNECTED)
        }
    }

    fun currentCall(): CallController? {
        return callSubject.value?.orElse(null)
    }

    /** The SIP call behind this connection; null while a push call has none yet. */
    val connection: CallController? get() = currentCall()

    /** The same SIP call as a handle for transfers; null until the call is ready. */
    fun handle(): CallController? = currentCall()

    /**
     * Records [action] as the connection's request and acts on it: a SIP call, if there is one, is
     * disconnected with it, and TERMINATE also ends a call that has no SIP call yet.
     */
    fun handle(action: DisconnectReason) {
        connectionRequest.onNext(Optional.of(action))
        currentCall()?.setDisconnected(action)
        if (action == DisconnectReason.TERMINATE) {
            overrideCallState(CallState2.DISCONNECTED)
        }
    }

    fun overrideCallState(state: CallState2?) {
        if (stateSubject.value != CallState2.DISCONNECTED) {
            if (log.vLevel.compareTo(LogLevel.Debug) <= 0) {
                log.output.write(LogLevel.Debug, TAG, "overrideState state=$state")
            }
            stateSubject.onNext(state)
            return
        }
        if (log.vLevel.compareTo(LogLevel.Warning) <= 0) {
            log.output.write(LogLevel.Warning, TAG, "Attempt to override the state of a DISCONNECTED call with $state, skipped")
        }
    }

    fun activeCallObservable(): Observable<Boolean> {
        return callSubject
            .switchMap { call -> call.map { it.isActive }.orElse(Observable.just(false)) }
            .distinctUntilChanged()
    }

    fun release() {
        if (log.vLevel.compareTo(LogLevel.Info) <= 0) {
            log.output.write(LogLevel.Info, TAG, "release")
        }
        overrideCallState(CallState2.DISCONNECTED)
        transferPartnerSubject.value?.orElse(null)?.pairAttendedTransfer(null)
        conferencePeerSubject.value?.orElse(null)?.let { other -> (other as CallConnection).pairAttendedConference(null) }
        disposables.dispose()
    }

    /** The capture device last chosen for this call's video; empty until one is chosen. */
    var videoConfig: String = ""

    /** Applies [captureDevice] to the call's video again (the dialer does so before video starts). */
    fun updateVideo(captureDevice: String) {
        if (captureDevice.isNotEmpty()) selectCaptureDevice(captureDevice)
    }

    fun selectCaptureDevice(guid: String) {
        videoConfig = guid
        if (log.vLevel.compareTo(LogLevel.Debug) <= 0) {
            log.output.write(LogLevel.Debug, TAG, "selectCaptureDevice $guid")
        }
        val call: CallController? = currentCall()
        if (call != null) {
            val container = call as CallContainer
            val sipCall: Call? = container.call
            if (sipCall != null) {
                sipCall.selectCaptureDevice(guid)
                return
            }
            if (container.log.vLevel.compareTo(LogLevel.Warning) <= 0) {
                container.log.output.write(LogLevel.Warning, CallContainer.TAG, "selectCaptureDevice is ignored")
            }
        }
    }

    fun pairAttendedConference(other: SessionSource?) {
        if (log.vLevel.compareTo(LogLevel.Debug) <= 0) {
            val message = if (other != null) {
                "[${initialData.id}] pairing with a call for attended conference - ${(other as CallConnection).initialData.id}"
            } else {
                "[${initialData.id}] unpairing from a call for attended conference"
            }
            log.output.write(LogLevel.Debug, TAG, message)
        }
        require(other == null || other is CallConnection)

        val otherCallId = (other as CallConnection?)?.initialData?.id
        if (otherCallId == initialData.id) {
            if (log.vLevel.compareTo(LogLevel.Warning) <= 0) {
                log.output.write(LogLevel.Warning, TAG, "[${initialData.id}] attempt to pair the call with itself")
            }
            if (other !== this) {
                asserts.fail(TAG, "Same id, different instances?!")
            }
            return
        }

        conferencePeerSubject.onNext(Optional.ofNullable(other))
    }

    fun pairAttendedTransfer(other: SessionSource?) {
        if (log.vLevel.compareTo(LogLevel.Debug) <= 0) {
            val message = if (other != null) {
                "[${initialData.id}] pairing with a call for attended transfer - ${(other as CallConnection).initialData.id}"
            } else {
                "[${initialData.id}] unpairing from a call for attended transfer"
            }
            log.output.write(LogLevel.Debug, TAG, message)
        }
        require(other == null || other is CallConnection)

        val otherCallId = (other as CallConnection?)?.initialData?.id
        if (otherCallId == initialData.id) {
            if (log.vLevel.compareTo(LogLevel.Warning) <= 0) {
                log.output.write(LogLevel.Warning, TAG, "[${initialData.id}] attempt to pair the call with itself")
            }
            if (other !== this) {
                asserts.fail(TAG, "Same id, different instances?!")
            }
            return
        }
        transferPartnerSubject.onNext(Optional.ofNullable(other as CallConnection?))
    }

    /** The call paired with this one for an attended transfer; setting it pairs (null unpairs). */
    var attendantTransfer: CallConnection?
        get() = transferPartnerSubject.value?.orElse(null)
        set(value) = pairAttendedTransfer(value)

    /** The call paired with this one for an attended conference; setting it pairs (null unpairs). */
    var attendedConference: SessionSource?
        get() = conferencePeerSubject.value?.orElse(null)
        set(value) = pairAttendedConference(value)

    fun setCall(call: CallController) {
        val existing = currentCall()
        if (existing != null) {
            asserts.fail(TAG, "Try to override the existing call")
            (call as CallContainer).setDisconnected(DisconnectReason.INTERNAL)
            return
        }
        if (log.vLevel.compareTo(LogLevel.Info) <= 0) {
            log.output.write(LogLevel.Info, TAG, "setCall ${(call as CallContainer).initialData.id}")
        }
        callSubject.onNext(Optional.of(call))
    }

    fun setDisconnected() {
        val cause = DisconnectCause.DROPPED
        if (log.vLevel.compareTo(LogLevel.Debug) <= 0) {
            log.output.write(LogLevel.Debug, TAG, "setDisconnected cause=$cause, hasCall=${currentCall() != null}")
        }

        val cs: CallController? = currentCall()
        if (cs != null) {
            (cs as CallContainer).setDisconnected(DisconnectReason.DROPPED)
        }
        overrideCallState(CallState2.DISCONNECTED)
    }

    /** The call's state under the name the conference steps combine two calls' states by. */
    val stateEvents: Observable<CallState2> get() = callState

    /** The attached call whose RTP statistics rate the audio quality; null while none is attached. */
    fun activeRtpSession(): CallController? = currentCall()

    /** The in-call screen's name for setMute. */
    fun setMuted(muted: Boolean) = setMute(muted)

    /** The in-call screen's name for the attached call. */
    fun callController(): CallController? = currentCall()

    fun setMute(mute: Boolean) {
        if (log.vLevel.compareTo(LogLevel.Debug) <= 0) {
            log.output.write(LogLevel.Debug, TAG, "setMute mute=$mute")
        }
        val call: CallController? = currentCall()
        if (call != null) {
            val container = call as CallContainer
            val sipCall: Call? = container.call
            if (sipCall != null) {
                sipCall.muteMicrophone(mute)
            } else {
                container.microphoneMuted = mute
            }
        }
        muteSubject.onNext(mute)
    }

    fun callEvents(): Observable<Any> {
        return callSubject
            .switchMap { call -> call.map { it.events }.orElse(Observable.empty()) }
    }

    // The names the dialer, the call lists, the video screen and the launcher read this session by.
    val info: CallData get() = initialData

    /**
     * The call's data as its caller is named: first as it came, then with the name of the contact
     * its number resolves to (ConferenceCallFunctions kind 4: an overriding contact, else the
     * contact lookup, the phonebook among it). The incoming calls screen shows it.
     */
    val infoUpdates: Observable<CallData> get() =
        (ConferenceCallFunctions(this, 4).apply(initialData.number) as Observable<*>)
            .map { (it as ContactAndConfNumber).contactOpt.map { c -> initialData.copy(name = c.displayName, isResolvedContact = true) }.orElse(initialData) }
            .startWithItem(initialData)
    val data: CallData get() = initialData
    val session: CallData get() = initialData
    val details: CallData get() = initialData
    val stateChanges: Observable<CallState2> get() = callState
    val stateStream: Observable<CallState2> get() = callState
    val updates: Observable<CallState2> get() = callState
    /** The state, the transfer partner and the conference peer as CompositeCallback (kinds 20, 21) reads them. */
    val callUpdates: Observable<CallState2> get() = callState
    val transferUpdates: Observable<Optional<CallConnection>> get() = transferPartner
    val conferenceUpdates: Observable<Optional<SessionSource>> get() = conferencePeer
    val stateSource: Observable<CallState2> get() = stateSubject
    val attributes: Observable<CallAttributes> get() = callAttributes
    /** The dialer's name for the call's attributes (hold, mute, record, transfer, ...): DialerTransforms pairs it with the call's other streams. */
    val audioEvents: Observable<CallAttributes> get() = callAttributes
    val callEvents: Observable<Any> get() = callEvents()

    fun stateUpdates(): Observable<CallState2> = callState

    fun states(): Observable<CallState2> = callState

    fun currentController(): CallController? = currentCall()

    /** The attached call's video, no video until a call is attached. */
    fun videoStates(): Observable<app.call.VideoState> = callSubject.switchMap { call ->
        call.map { (it as CallContainer).videoStateSubject as Observable<app.call.VideoState> }
            .orElse(Observable.just(app.call.VideoState()))
    }

    /** The call list's name for release. */
    fun dispose() = release()

    /** The call's video state, as the proximity flag of the call manager reads it per call. */
    fun callObservable(): Observable<app.call.VideoState> = videoStates()

    /** The call manager's name for the attached call. */
    fun session(): CallController? = currentCall()

    /** The incoming-calls screen's name for [log]. */
    val logger: Logger get() = log

    fun setState(state: CallState2) = overrideCallState(state)

    /** Puts the call on hold; fails when there is no engine call or the engine refuses. */
    fun hold(): Completable = engineAction("hold") { it.hold() }

    /**
     * Answers a ringing call, retrieves a held one. A pushed call (a pickup) has no engine call
     * until it is answered: its container's activation picks it up (CallStateRunnable).
     */
    fun activate(): Completable = (currentCall() as CallContainer?)?.takeIf { it.isPickupCall && it.call == null }
        ?.let { Completable.fromAction(app.call.CallStateRunnable(it, 1)) }
        ?: engineAction("activate") {
        if (overrideState == CallState2.RINGING) it.answer() else it.retrieve()
    }

    fun record(start: Boolean): Completable = engineAction("record") { it.record(start) }.doOnComplete { recordingSubject.onNext(start) }

    fun hangUp(reason: Any?) = setDisconnected()

    fun dismiss(reason: Any?) = setDisconnected()

    fun dropCall() = setDisconnected()

    fun drop() = setDisconnected()

    private fun engineAction(name: String, action: (Call) -> Boolean): Completable = Completable.defer {
        val sipCall: Call? = (currentCall() as CallContainer?)?.call
        if (sipCall != null && action(sipCall)) Completable.complete()
        else Completable.error(IllegalStateException("[${initialData.id}] $name failed"))
    }

    /** The core call each time one is set (empty before the first). */
    val coreCallEvents: Observable<Optional<CallController>> get() = callSubject

    /** The server's local connections, where this call's own line is looked up. */
    val lineConfigService: CallStateHolder get() = lcService

    /** A contact put in place of the one the number resolves to; empty while there is none. */
    val contactsListSubject: BehaviorSubject<Optional<com.telvafen.syronor.contacts.ImmutableContact>> =
        BehaviorSubject.createDefault(Optional.empty())

    /** Resolves the call's number to a contact (see resolve). */
    val contactResolver: ContactLookupService get() = contactListHelper

    /** Joins calls into conferences and lists the conferences. */
    val joinConferenceService: ConferenceService get() = conferenceService
    val conferenceRepository: ConferenceService get() = conferenceService

    /** The core call once it is set; its events carry the caller's data (CallFunctions.toCallData). */
    val conferenceSource: io.reactivex.rxjava3.core.Single<CallController> get() = callSignal.toSingle()

    /** The server's info on this call (its LocalConnection as CallInfo2) as it arrives; empty until then. */
    val replaceEvents: BehaviorSubject<Optional<*>> = BehaviorSubject.createDefault(Optional.empty<app.callflow.CallInfo2>())

    /** Told this call's connection id whenever what the call shows changes. */
    val callListener: (String) -> Unit get() = { id -> callback?.invoke(id) }

    /** Where the call's report (RequestCallReport) is sent: the server controller, whose connection sends it. */
    val reporter: IMyPhoneController get() = myPhoneController

    /** The call's data as it was created, under the name the call tasks read. */
    val callData: CallData get() = initialData

    /** Gives this connection its SIP call (setCall), as the incoming call task does once it is created. */
    fun attach(controller: CallController) = setCall(controller)

    /** How a number reads once normalized, so a party name that is only the number again is not taken as a name. */
    val nameFormatter: (String) -> Any? get() = { number -> numberSanitizer.normalize(number) }

    /**
     * Joins this call into a conference on the server: [side] says whether only the other party
     * or both connections join. The join request names the call by its local connection id and
     * carries no numbers: [additionalPhones] are then added to the conference one by one (the
     * conference service's add request; a conference made from calls has no pin). Completes once
     * the server has answered all; fails when the call has no local connection within
     * [CONFERENCE_TIMEOUT].
     */
    fun observeCallState(side: sides.OtherCallSide, additionalPhones: List<*>): Completable =
        localConnectionId().flatMapCompletable { connectionId ->
            if (log.vLevel.compareTo(LogLevel.Debug) <= 0) {
                log.output.write(LogLevel.Debug, TAG, "[${initialData.id}] join conference side=$side, additional=$additionalPhones")
            }
            val request = com.telvafen.myphone.proto.requestJoinCallParticipantsToConference {
                connectParticipant = side.participants
                callId = connectionId
                setJoinDefaults()
            }
            myPhoneController.sendRequest(request).ignoreElement()
                .andThen(Completable.concat(additionalPhones.map { conferenceService.joinByPin("", it as String) }))
        }

    /**
     * The server's id of this call's local connection: the one the call came with (a push call),
     * else the one of the server's local connections that carries the SIP call's dialog
     * (ConferenceCallFunctions kind 3), once both are known.
     */
    fun localConnectionId(): io.reactivex.rxjava3.core.Single<Int> {
        initialData.localConnectionId?.let { return io.reactivex.rxjava3.core.Single.just(it) }
        return callSignal.flatMapObservable { call -> call.dialogIdentifier }
            .switchMap { dialog -> ConferenceCallFunctions(this, 3).apply(Optional.of(dialog)) as Observable<*> }
            .filter { (it as Optional<*>).isPresent }
            .map { ((it as Optional<*>).get() as com.telvafen.myphone.proto.LocalConnection).id }
            .firstOrError()
            .timeout(CONFERENCE_TIMEOUT.inWholeMilliseconds, java.util.concurrent.TimeUnit.MILLISECONDS)
            .onErrorResumeNext { io.reactivex.rxjava3.core.Single.error(IllegalStateException("[${initialData.id}] no local connection to join", it)) }
    }

    override fun toString(): String {
        return "CallConnection(id=" + initialData.id + ", state=" + overrideState + ")"
    }

    /** Hangs up with no reason given (EventsReceiver's drop action, CallbackDispatcher kind 27). */
    fun hangUp() = hangUp(null)
    /**
     * The conference this call is in, as the server's info on the call tells it: an Optional of
     * its ConferenceInfo (ConferenceCallFunctions kind 13), empty until the info arrives.
     */
    @Suppress("UNCHECKED_CAST")
    val conferenceEvents: Observable<Optional<*>>
        get() = replaceEvents.switchMap { ConferenceCallFunctions(this, 13).apply(it) as io.reactivex.rxjava3.core.ObservableSource<Optional<*>> }

    /** The call's flow actions: the chosen one, run on target calls (CompositeCallback kind 24). */
    val callActions: telecom.CallActions by lazy { telecom.CallActions(this) }
}
