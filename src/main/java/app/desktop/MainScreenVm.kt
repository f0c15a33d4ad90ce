package app.desktop

import app.reactive.maybe.MappedMaybe
import com.telvafen.syronor.R
import app.rx.RxSchedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.agentlist.QueueService
import app.agentlist.QueueServiceImpl
import app.bitmap.DispatchFunction
import app.call2.CallManager
import app.call2.Telephony
import app.callflow.TimeUtils
import app.timezone.CallTime
import app.dialog.ConferenceFunction
import app.logreport.CrashKeyLogger
import app.logreport.FeatureKey
import app.presence.PresenceService
import app.settings.SharedPrefsStore
import app.settings.silentModeSetting
import app.shared.combineLatest
import app.shared.observeLoginData
import app.shared.observeMyPhoneConnection
import app.shared.observeProfileChanges
import app.shared.observeRegistrationStatus
import app.tasks.KeypadCallState
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.Logger
import com.telvafen.syronor.ProfileRegistry
import com.telvafen.syronor.SchedulerProvider
import com.telvafen.syronor.dialer.CurrentCallUpdater
import com.telvafen.syronor.dialer.CurrentCallViewModel
import com.telvafen.syronor.dialer.keypad.KeypadVm
import io.reactivex.rxjava3.core.Observable
import java.time.Clock
import recorder.NetworkMonitor
import recorder.RecordControllerImpl
import app.chats.data.MyPhoneState
import com.telvafen.myphone.proto.MyExtensionInfo
import com.telvafen.myphone.proto.Parkings
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import app.desktop.DefaultPictureMapper as ProfileSwitchMapper

class MainScreenVm(
    private val context: Context,
    telephony: Telephony,
    myPhoneController: IMyPhoneController,
    val profileRegistry: ProfileRegistry,
    val presenceService: PresenceService,
    recordController: NetworkMonitor,
    val settingsService: SharedPrefsStore,
    licenseService: LicenseService,
    currentCallVm: CurrentCallUpdater,
    keypadVm: KeypadVm,
    queueService: QueueService,
    private val crashReportService: CrashKeyLogger,
    val schedulers: SchedulerProvider,
    val log: Logger
) : NavController.OnDestinationChangedListener {
    /**
     * Latest screen reached through onNavigated; several UI states combine it with other streams.
     */
    private val activeNavigation = BehaviorSubject.create<DestinationInfo>()
    private val backStackStates = mutableSetOf<DestinationInfo>()
    /**
     * Conversations now on screen: the conversation screen adds its id while shown and removes it
     * when it goes, and no chat notification is posted for them.
     */
    val openConversationIds: MutableSet<Int> = java.util.Collections.synchronizedSet(HashSet())
    private val _missedNotif = BehaviorSubject.createDefault(false)

    /** Whether the fullscreen media player is open; the chat screen's player handler writes false on closing it. */
    val flagSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    private val missedCallObservable = _missedNotif.distinctUntilChanged()

    /**
     * Each public state here is a separate stream built from injected sources, and most suppress
     * repeated equal values.
     */
    val selectedProfileState = profileRegistry.profileStream.map(ActionMapper.TO_SELECTED_PROFILE)
    val dummyRegistrationState = profileRegistry.observeProfileChanges()
        .map(ProfileMappers.SERVER_ADDRESS)
    val lastSeenState = profileRegistry.observeProfileChanges()
        .switchMap(ProfileSwitchMapper(myPhoneController, 0) as Function<Any, ObservableSource<Any>>)
    val currentLicenseState = profileRegistry.observeProfileChanges()
        .switchMap(ProfileSwitchMapper(myPhoneController, 1) as Function<Any, ObservableSource<String>>)
        .map(PictureUrlMapper)
    val showWmMobileState = combineLatest(licenseService.licenseState, activeNavigation, KeypadCallState.inCall(keypadVm))
        .map(ProfileMappers.CALL_ACTIVE_CHECK)
        .distinctUntilChanged()
    val showWmCallState = combineLatest(
        licenseService.licenseState,
        activeNavigation,
        KeypadCallState.inCall(keypadVm)
    )
        .map(ProfileMappers.CALL_HELD_CHECK)
        .distinctUntilChanged()
    /**
     * Shared contacts source; notImportantState and logoutState both derive from it.
     */
    private val changeEventState = myPhoneController.getMyPhoneStates()
    private val notImportantState = changeEventState.switchMap(ProfileMappers.FIRST_SOURCE_ONLY as Function<Any, ObservableSource<Any>>)
    /**
     * The cast assumes this concrete type and throws ClassCastException for any other
     * QueueService.
     */
    private val queueServiceImpl = queueService as QueueServiceImpl
    private val menuEventState =
        queueServiceImpl.statusChanges.map(ProfileMappers.ANY_QUEUE_ENABLED)
    /**
     * Starts with false so the dial pad state has a value before the queue status first arrives.
     */
    private val peMenu = Observable.concat(
        Observable.just(false), menuEventState
    ).distinctUntilChanged()
    val isSipRegisteredState = notImportantState
        .map(ProfileMappers.STATUS_ICON)
        .distinctUntilChanged()

    val logoutState = Observable.combineLatest(
        observeLoginData(myPhoneController),
        changeEventState.switchMap(ProfileMappers.LOGOUT_SOURCE as Function<Any, ObservableSource<Any>>),
        CallActionMapper(this, 0)
    ).distinctUntilChanged()
    private val callEventState = Observable.merge(
        myPhoneController.observeEvents()
            .filter(ActionMapper.IS_RELEVANT_EVENT)
            .map(ActionMapper.EVENT_TO_STATE),
        (myPhoneController.connectionState
            .filter(ActionMapper.IS_RELEVANT_CONNECTION))
            .map(ActionMapper.CONNECTION_TO_STATE))
    val networkState = Observable.combineLatest(
        observeLoginData(myPhoneController),
        changeEventState.switchMap(ActionMapper.NETWORK_SOURCE as Function<Any, ObservableSource<Any>>),
        ActionMapper.IS_NETWORK_OK
    ).distinctUntilChanged()
    /**
     * Emits only after both registration status and connection status have each produced a value.
     */
    val connectState = combineLatest(
        profileRegistry.observeRegistrationStatus(), (
            observeMyPhoneConnection(myPhoneController)
        )
    )
        .map(ActionMapper.TO_CONNECT_STATE)
    /**
     * CallManager and RecordControllerImpl are required types here too; other implementations fail
     * at construction.
     */
    private val recordingCallState = combineLatest(
        activeNavigation,
        (telephony as CallManager).callStateStream,
        (recordController as RecordControllerImpl).filteredObservable
    )
        .map(ActionMapper.TO_RECORDING_STATE)
        .distinctUntilChanged()
    private val mobileCallEventState = (telephony as CallManager).callStateStream
        .map(ProfileMappers.NON_EMPTY_LIST)
        .distinctUntilChanged()

    private val systemStatusState = myPhoneController.observeSystemStatus().concatMapSingle(CallActionMapper(this, 2) as Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>>)

    // Emits once the unsupported PBX warning setting is read, then follows the system status.
    val shouldShowNewMENotifications = Observable.concat(
        MappedMaybe(
            settingsService.getBooleanFlow("settings.warnAboutUnsupportedPbx", false).firstOrError()
                .filter(ProfileMappers.WARN_FLAG_FILTER),
            ProfileMappers.WARN_FLAG_MAPPER,
            1
        ).toObservable(),
        systemStatusState
    ).switchMap(DispatchFunction(this, 29, mobileCallEventState) as Function<Any, ObservableSource<Any>>)
    private val dialPadState = Observable.combineLatest(
        Observable.combineLatest(
            (telephony as CallManager).observeActiveCall(),
            peMenu,
            ProfileMappers.IS_PRESSED
        ).distinctUntilChanged(),
        (telephony as CallManager).observeActiveCall().distinctUntilChanged(),
        (settingsService).silentModeSetting(),
        ActionMapper.TO_DIAL_PAD_STATE
    )
    private val connectionState =
        ((currentCallVm as CurrentCallViewModel).currentCallStream.switchMap(ConferenceFunction(this, 27, (keypadVm)) as Function<Any, ObservableSource<Any>>)
                .distinctUntilChanged()
                .replay(1)).refCount()
    /**
     * Layout depends on six inputs at once: landscape setting, destination, missed-call flag,
     * recording and current call; nothing is emitted until each input has emitted.
     */
    val dragLayoutState = Observable.combineLatest(
        settingsService.getBooleanFlow("settings.landscape_mode", false),
        (activeNavigation),
        missedCallObservable,
        (recordController as RecordControllerImpl).filteredObservable,
        (currentCallVm as CurrentCallViewModel).currentCallStream,
        ProfileMappers.TO_LAYOUT_STATE
    ).distinctUntilChanged()

    companion object {
        @JvmStatic
        fun formatLastSeen(vm: MainScreenVm, neverSeen: Boolean, lastSeen: CallTime): String {
            // Elapsed time is measured from now in UTC to lastSeen, so a future lastSeen gives a
            // negative duration to format.
            return if (neverSeen) vm.context.getString(R.string.registration_never_seen) else TimeUtils.formatDuration(CallTime(Clock.systemUTC().instant()).minus(lastSeen))
        }

        /** The call badge's time line (the badge's once-a-second refresh): see formatCallTime. */
        @JvmStatic
        fun buildSubtitle(vm: MainScreenVm, isActive: Boolean, callTime: CallTime): String =
            vm.formatCallTime(isActive, callTime)
    }

    /**
     * Records the shown screen for crash reports and publishes it as the current destination.
     */
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The destination text is used both as the crash-report key and as the published info.
        val screen = destination.toString()
        val navPair = DestinationInfo(
            destination.id,
            screen,
            destination.label?.toString() ?: ""
        )

        // The crash key is set before publishing, so a crash caused by a subscriber reacting to
        // the new screen still reports that screen.
        crashReportService.setCrashKey(FeatureKey.CurrentScreen, screen)

        activeNavigation.onNext(navPair)
    }

    /**
     * The call badge's time: how long the call has lasted since [callTime], as "02:05" or
     * "01:02:05"; empty while the call is not active, since there is no talk time to count yet.
     */
    fun formatCallTime(isActive: Boolean, callTime: CallTime): String =
        if (isActive) TimeUtils.formatDuration(CallTime.now().minus(callTime)) else ""

    // The launcher (DesktopFragmented) reads these states under these names.

    /** The screen shown now. */
    val currentScreen: Observable<DestinationInfo> = activeNavigation

    /** Whether the server's version is one the app warns about (empty when it is not). */
    val navigationRequests = shouldShowNewMENotifications

    /** The icon of the toolbar's queue button (queued or not); dialPadState gives ErrorIndicatorState, no icon. */
    @Suppress("UNCHECKED_CAST")
    val menuState = isSipRegisteredState as Observable<Int>

    /** The status icon (queued or not) of the user's extension. */
    @Suppress("UNCHECKED_CAST")
    val statusState = isSipRegisteredState as Observable<Int>

    /** Whether the bottom tabs are needed: the licence accepted, no call on the keypad, not on the wizard (ProfileMappers kind 6). */
    @Suppress("UNCHECKED_CAST")
    val layoutMode = showWmMobileState as Observable<Boolean>

    /** Whether the screen keeps on (and turns on) while calls need it. */
    @Suppress("UNCHECKED_CAST")
    val notices = showWmMobileState as Observable<Boolean>

    /** Whether the screen may follow the device's rotation (the landscape mode setting). */
    val certificateErrors: Observable<Boolean> = settingsService.observeBoolean("settings.landscape_mode", false)

    /** Whether the current call's screen is up, with the keypad state. */
    @Suppress("UNCHECKED_CAST")
    val callsAvailability = connectionState as Observable<Boolean>

    /** Whether the menu's queue item shows: some queue of the user's is enabled (false until known). */
    val badges = peMenu

    /** The user's extension as the server last sent it. */
    private val extensionInfoStream = myPhoneController.getMyPhoneStates().switchMap(Function<MyPhoneState, ObservableSource<MyExtensionInfo>> { it.extensionStates })

    /** Whether the toolbar's forwarding profile items show: while logged in and the network is up. */
    /** (networkState gives the forwarding profile's custom message, not a flag.) */
    val menuVisibility: Observable<Boolean> = observeLoginData(myPhoneController)

    /** The drawer header's name line: the user's first and last name. */
    val userName: Observable<String> = extensionInfoStream.map { "${it.firstName} ${it.lastName}".trim() }.distinctUntilChanged()

    /** The settings store, as the PBX update warning's answers write it (ForwardingFragmentActions kind 11). */
    val settings: SharedPrefsStore get() = settingsService

    /** The drawer header's extension number. */
    val extension: Observable<String> = extensionInfoStream.map { it.number }.distinctUntilChanged()

    /** The drawer header's status line: when the registration was last seen. */
    val presence: Observable<String> = lastSeenState.map { value: Any -> value.toString() }

    /** The drawer header's extra line: the server the profile registers with. */
    val queueStatus: Observable<String> = dummyRegistrationState.map { it.toString() }

    /** The drawer header's picture: the account's picture (currentLicenseState), for its avatar. */
    val licenseInfo: Observable<com.telvafen.widget.UserImageData> = currentLicenseState

    /** The count on the parked calls button. */
    val errors: Observable<Int> = myPhoneController.getMyPhoneStates().switchMap(Function<MyPhoneState, ObservableSource<Parkings>> { it.parkingStates }).map { it.itemsCount }.distinctUntilChanged()

    /** Whether the transfer tabs show (a held call). */
    @Suppress("UNCHECKED_CAST")
    val dialogs = showWmCallState as Observable<Boolean>

    /** The top panel: the toolbar, shown on all but the two full-screen destinations (ProfileMappers kind 1). */
    @Suppress("UNCHECKED_CAST")
    val warnings: Observable<TopPanelState> = activeNavigation.map(ProfileMappers.NOT_SPECIAL_DEST) as Observable<TopPanelState>

    /** Logs the user in to (true) or out of (false) all queues, as the queue dialog confirms it. */
    fun setQueueStatus(loggedIn: Boolean) = queueServiceImpl.setQueueStatus(loggedIn)
}
