/*
 * Hosts the main screen: toolbar, navigation drawer, tab bar, media player view and a navigation
 * host. It also turns each incoming intent (share, view, dial, call, chat, call history, answer,
 * brand override) into navigation, a dialer request or a placed call. Navigation started by the
 * user passes through keyguardCheck, which asks the system to dismiss the lock screen first. Every
 * request to open the dialer goes onto switchToDialerRequests, which only has a subscriber between
 * onStart and onStop. onCreate inflates the binding and gives each control a numbered handler
 * kind. onStart subscribes many streams into `disposables`, joining the activity's subjects with
 * view-model and service state, and onStop clears them, so all reactive wiring lives only while
 * the activity is started.
 */
package com.telvafen.syronor

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.internal.functions.Functions
import app.reactive.completable.MappedCompletable
import app.reactive.completable.ChainedCompletable
import io.reactivex.rxjava3.internal.operators.maybe.MaybeCallbackObserver
import io.reactivex.rxjava3.internal.operators.maybe.MaybeOnErrorComplete
import app.rx.RxSchedulers
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.desktop.LogLevel
import app.dispatch3.ContactsAccountConfig
import adapters.CombinerAdapter
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.Window
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.GravityCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import app.assistant.GAssistantManager
import base.BaseContainerActivity
import com.telvafen.myphone.IMyPhoneController
import com.telvafen.syronor.chats.upload.FileUploadWorker
import com.telvafen.syronor.dialer.CurrentCallUpdater
import com.telvafen.syronor.dialer.CurrentCallViewModel as CurrentCallUpdaterImpl
import com.telvafen.syronor.dialer.DialerCallback
import com.telvafen.syronor.dialer.DialerManagerImpl
import com.telvafen.syronor.dialer.DispatchAction
import com.telvafen.syronor.dialer.keypad.KeypadVm
import com.telvafen.telephony.OutboundRulesService
import com.telvafen.util.asserts.Asserts
import com.telvafen.widget.UserImageData
import com.telvafen.syronor.app.AppStateObserver as AppState
import app.sync2.ContactsRepository
import app.dispatch4.ErrorDialogs
import app.dispatch4.Feature2
import app.dispatch4.FeatureRegistry
import app.dispatch4.RestrictionModeChecker
import app.dispatch4.BrandRetriever
import app.logreport.FeatureKey as CrashKey
import app.logreport.CrashKeyLogger as CrashReporter
import dagger.hilt.android.AndroidEntryPoint
import databinding.DesktopBinding
import app.desktop.ForwardingMenuItems
import app.desktop.AppLog
import app.desktop.MainScreenVm
import desktop.DesktopBackCallback
import app.desktop.DesktopClickListener
import app.desktop.DrawerStateListener
import app.desktop.DesktopResultConsumer as DesktopConsumer
import app.desktop.DesktopFragmentHelper
import app.desktop.ForwardingFragmentActions as DesktopFunction
import desktop.DesktopHandler
import desktop.DesktopMappers
import app.desktop.DesktopMenuItemListener
import app.desktop.DesktopResultHandler as DesktopObserver
import app.desktop.ForegroundCallTracker
import app.desktop.ResourceStrings as GlobalConstants
import desktop.HeaderBinders
import desktop.HomeClickCombiner
import app.desktop.InsetsLayoutWatcher
import desktop.KeyguardDismissCallback
import app.desktop.LicenseService
import app.desktop.NavigationHeaderViews
import app.desktop.UiCallNotifier
import app.shared.ControllerObservables
import ext.MemoryLevels
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.withLatestFrom
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.jakewharton.rxbinding4.view.clicks
import app.desktop2.PermissionLauncher as CallPermissionRequester
import main.DesktopViewModel
import app.navigation.SwitchToCallHistoryDirection
import app.navigation.SwitchToChatDirection
import app.navigation.SwitchToContactsDirection
import app.navigation.SwitchToShareAction
import app.permission.FragmentedPermissionListener as DesktopCallbacks
import permissions.Permission
import permissions.PermissionManager
import permissions.PermissionRequest
import com.telvafen.syronor.util.permissions.PermissionRequester
import services.SessionService
import app.settings.SharedPrefsStore as SettingsService
import app.call2.CallConnection as Call
import app.call2.CallConnection as CallImpl
import app.call2.CallState2 as CallState
import telephony.TelephonyHandle
import app.call2.CallManager as TelephonyImpl
import telephony.TelephonyMonitor
import text.TextFormatter
import app.tasks.ActionLongClickListener
import app.tasks.KeypadCallState
import ui.PermissionCallback
import util.LauncherFunction
import util.LauncherMapper
import util.Numbers
import util.OptionalFilters
import app.voicemail.VoicemailService
import app.voicemail.VoicemailService as VoicemailServiceImpl
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single

@AndroidEntryPoint
class DesktopFragmented : BaseContainerActivity(1), DesktopFragmentHelper {

    /**
     * Read and written only by overrideBrand, which sets or clears its overriddenBrand.
     */
    @Inject lateinit var brandRetriever: BrandRetriever

    /** The views of the launcher's layout, from onCreate until onDestroy; read outside that time it throws. */
    var binding: DesktopBinding
        get() = desktopBinding!!
        set(value) {
            // onCreate assigns the inflated binding here and onDestroy nulls the backing field,
            // which is what bounds the getter's valid window.
            desktopBinding = value
        }
    /**
     * Nullable so that onDestroy can drop the view tree; the non-null getter above turns a late
     * read into a NullPointerException.
     */
    private var desktopBinding: DesktopBinding? = null

    @Inject lateinit var licenseService: LicenseService
    /**
     * openVoicemail and onStart cast this to DialerManagerImpl to reach its actions and events, so
     * any other DialerCallback here would throw ClassCastException.
     */
    @Inject lateinit var dialerManager: DialerCallback
    /**
     * onStart casts this to the voicemail implementation to subscribe to its voicemails.
     */
    @Inject lateinit var voicemailService: VoicemailService
    /**
     * onStart casts this to CurrentCallViewModel for its currentCall stream, which feeds the home,
     * dialer, call-action and screen combinations.
     */
    @Inject lateinit var currentCallVm: CurrentCallUpdater
    @Inject lateinit var keypadVm: KeypadVm
    @Inject lateinit var myPhoneController: IMyPhoneController
    /**
     * processIntentAction, onKeyDown and onStart cast this to the call manager to read its calls,
     * events and volume key subject.
     */
    @Inject lateinit var telephony: TelephonyHandle
    @Inject lateinit var desktopService: MainScreenVm
    @Inject lateinit var profileRegistry: ProfileRegistry
    @Inject lateinit var uiCallNotifier: UiCallNotifier
    @Inject lateinit var sessionService: SessionService
    @Inject lateinit var softKeyboardHelper: SoftKeyboardHelper
    @Inject lateinit var textFormatter: TextFormatter
    @Inject lateinit var permissionMgr: PermissionManager
    @Inject lateinit var settingsService: SettingsService
    @Inject lateinit var appState: AppState
    @Inject lateinit var telephonyMonitor: TelephonyMonitor
    @Inject lateinit var gAssistantManager: GAssistantManager
    @Inject lateinit var featureRegistry: FeatureRegistry
    @Inject lateinit var contactsRepository: ContactsRepository
    /**
     * Its prefs and fileCache values are the custom actions that processIntentAction matches for
     * call history and chat.
     */
    @Inject lateinit var globalConstants: GlobalConstants
    /**
     * Its mimeType is compared with a view intent's content type to recognise a contact row that
     * should be dialled.
     */
    @Inject lateinit var tcxAccount: ContactsAccountConfig
    @Inject lateinit var crashReportService: CrashReporter
    /**
     * onStart consumes its one-shot dialer flag and then follows its scheduledDestinations stream.
     */
    @Inject lateinit var scheduledDestinationManager: ForegroundCallTracker
    @Inject lateinit var outboundRulesService: OutboundRulesService
    @Inject lateinit var asserts: Asserts
    @Inject lateinit var callPermissionRequester: CallPermissionRequester
    /** Vibrates as feedback when a drawer or toolbar action can't be used now. */
    @Inject lateinit var vibrator: app.notifications.VibrationController

    /** The build's set-up, as the start-up verbose logging check reads it. */
    val appConfig: app.desktop.AppConfig get() = app.desktop.AppConfig.of(this)
    /** The telephony account's registrar (its keep-active registration states), read by the launcher's handlers. */
    @Inject lateinit var telephonyRegistrationManager: app.call2.TelephonyRegistrar

    /** The phone-system controller's current state and connection state, as the launcher's handlers read them. */
    class MyPhoneView(private val controller: IMyPhoneController) {
        /**
         * Both getters read the controller on every access, so a MyPhoneView holds no copy of the
         * state.
         */
        val state: app.chats.data.MyPhoneState get() = controller.state
        val connectionState: app.session.ConnectionState get() = controller.currentConnectionState
        /** Each MyPhoneState of the active profile (the forwarding profile picker reads the current one). */
        val stateSubject: Observable<app.chats.data.MyPhoneState> get() = controller.observeState()
        /**
         * The certificate problems of the connection's current HTTP client (its host name
         * verifier's errors), which the launcher shows while settings.dev.show_cert_errors is on.
         */
        @Suppress("UNCHECKED_CAST")
        val stateChanges: Observable<Any> get() = (controller as app.callflow.MyPhoneController).connectionConfig.clientSubject
            .switchMap(app.session.AuthMapper.VERIFIER_EXTRACTOR as io.reactivex.rxjava3.functions.Function<Any, ObservableSource<Any>>)
    }

    /**
     * The version upgrade that runs once the licence is accepted (ForwardingFragmentActions kind 15,
     * NotificationSetupSupplier kind 10) and the flags a file or content intent that came in before
     * waits for (kind 16): both are the licence service's.
     */
    val controller: LicenseService get() = licenseService

    /**
     * The drawer header's picture with an active profile (DesktopResultConsumer kind 17): the account
     * choices (ProfilesDialogFragment) open over the drawer, to switch, add, edit or remove a profile.
     */
    class ProfileSelection(private val activity: DesktopFragmented) {
        /** Opens the choices; the picked profile itself is not read. */
        fun showChoices(profile: app.desktop.Profile) = com.telvafen.syronor.profiles.ProfilesDialogFragment().show(activity.supportFragmentManager, "ProfilesDialogFragment")
    }

    /** The launcher's profile choice, under the names DesktopResultConsumer reads. */
    class ProfileViewModel(activity: DesktopFragmented) {
        /**
         * Built once per ProfileViewModel, which itself is built once per activity.
         */
        val profileSelection = ProfileSelection(activity)
    }

    /**
     * Lazy, so the same holder is returned for the activity's life; it is built on first read, not
     * during construction.
     */
    val profileViewModel: ProfileViewModel by lazy { ProfileViewModel(this) }

    /**
     * A new wrapper on each read; it is cheap because it only keeps the controller reference.
     */
    val myPhone: MyPhoneView get() = MyPhoneView(myPhoneController)

    /** The same view, under the name the forwarding profile picker's handlers read (its stateSubject). */
    val model: MyPhoneView get() = myPhone

    /** The launcher's view model, which records the answers to the PBX update warning (its profile and settings). */
    val updateWarningController: MainScreenVm get() = desktopService

    /** The launcher's view model, under the name the chat screen's player handler reads. */
    val mainScreenVm: MainScreenVm get() = desktopService

    /** Forwarding-profile updates from the status menu go over the phone-system connection. */
    class FwProfileChannel(val connection: IMyPhoneController)

    /** The forwarding-profile service as the status menu's handler reads it (CompositeCallback). */
    val fwProfileService: FwProfileChannel get() = FwProfileChannel(myPhoneController)

    /**
     * Obtained through the viewModels delegate, so it outlives configuration changes while the
     * activity instance does not.
     */
    val viewModel: DesktopViewModel by viewModels()
    /**
     * Cleared in onStop together with `disposables`.
     */
    private val subscriptions = CompositeDisposable()

    /** What the current destination subscribed; dropped on each destination change (MultiCallback kind 1). */
    val destinationSubscriptions = CompositeDisposable()

    /** The call manager behind [telephony], under the name the destination handler reads. */
    val callController: Any get() = telephony

    /**
     * A BehaviorSubject, so the menu holder pushed by onCreateOptionsMenu reaches the onStart
     * subscriptions whichever comes first; every combineLatest over it stays silent until the menu
     * exists.
     */
    val menuSubject = BehaviorSubject.create<ForwardingMenuItems>()
    /**
     * onCreate pushes the drawer header views here before onStart subscribes; the replayed value
     * lets every header combination start as soon as its other source emits.
     */
    val destinationSubject = BehaviorSubject.create<NavigationHeaderViews>()
    /**
     * A PublishSubject: home presses arriving while nothing is subscribed (before onStart or after
     * onStop) are lost, not queued.
     */
    val homeSubject = PublishSubject.create<Unit>()
    /**
     * Starts at false and receives the drawer's open state in onCreate; onStart combines it with
     * the keypad's in-call state for DesktopConsumer kind 18.
     */
    val landscapeState = BehaviorSubject.createDefault(false)
    /**
     * These click subjects are PublishSubjects too, so a push only has effect while onStart's
     * subscriptions are alive.
     */
    val callActionClicks = PublishSubject.create<Unit>()
    val profileClicks = PublishSubject.create<Unit>()
    val statusClicks = PublishSubject.create<Unit>()
    val selectionClicks = PublishSubject.create<Unit>()
    val queueClicks = PublishSubject.create<Unit>()
    val parkClicks = PublishSubject.create<Unit>()
    val logoutClicks = PublishSubject.create<Unit>()
    val keepActiveClicks = PublishSubject.create<Unit>()
    /**
     * The same subject instance as keepActiveClicks, not a copy, so a push to either name reaches
     * onStart's keep-active chain.
     */
    val keepActiveClickStream = keepActiveClicks
    /**
     * Fed from the menu's status icon long press through longClicks; onStart samples it with
     * warnings, user name and extension.
     */
    val headerClicks = PublishSubject.create<Unit>()
    /**
     * Carries the number for the dialer; an empty string means "open the dialer with the keypad
     * cleared". Only DesktopConsumer kind 16, subscribed in onStart, receives it.
     */
    val switchToDialerRequests = PublishSubject.create<String>()

    /**
     * Lazy because an Activity cannot hand out system services before it is attached, so reading
     * this during construction would fail.
     */
    private val keyguardManager by lazy { getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager }

    /**
     * Added to the back dispatcher in onStart and removed in onStop, so back handling follows the
     * started state.
     */
    private val onBackPressedCallback = DesktopBackCallback(0, this)

    /**
     * The message lambda runs only when the logger's level lets this level through, so the extras
     * and URI dumps built in callers cost nothing when filtered out.
     */
    private inline fun log(level: LogLevel, message: () -> String) {
        // The property is read once into a local, so the level check and the write use the same
        // logger.
        val logger = logger
        if (logger.level <= level) {
            logger.sink.write(level, tag, message())
        }
    }

    /**
     * These wrappers only fix the level. Debug and verbose messages are the ones most often
     * skipped under a stricter logger level.
     */
    private inline fun logd(message: () -> String) = log(LogLevel.Debug, message)

    private inline fun loge(message: () -> String) = log(LogLevel.Error, message)

    private inline fun logi(message: () -> String) = log(LogLevel.Info, message)

    private inline fun logv(message: () -> String) = log(LogLevel.Verbose, message)

    private inline fun logw(message: () -> String) = log(LogLevel.Warning, message)

    // Writes through the application-wide logger, or straight to logcat when none is set up yet
    private inline fun appWarn(tag: String, message: () -> String) {
        // Two gates apply: the application-wide level first, then the logger's own level; the
        // logcat fallback is taken only when no logger exists yet.
        if (AppLog.level <= LogLevel.Warning) {
            val appLogger = AppLog.logger
            if (appLogger != null) {
                if (appLogger.level <= LogLevel.Warning) {
                    appLogger.sink.write(LogLevel.Warning, tag, message())
                }
            } else {
                Log.println(Log.WARN, tag, message())
            }
        }
    }

    /**
     * Closes the start-side drawer; it goes through the binding, so calling it after onDestroy
     * throws.
     */
    fun closeDrawer() {
        binding!!.drawerLayout.closeDrawer(GravityCompat.START)
    }

    /**
     * Looked up by the host view's id on every call, so it works only after setContentView has put
     * the nav host in place.
     */
    fun navController(): NavController = findNavController(R.id.nav_host_fragment)

    /** The nav host's controller, as the stream handlers read it. */
    val navController: NavController
        get() = navController()

    /** The activity's view model, for the fragment-result callbacks. */
    fun viewModel(): DesktopViewModel = viewModel

    /** The activity's view model, under the name the stream handlers read (its changelogShown). */
    val vm: DesktopViewModel
        get() = viewModel

    /** Whether the screen [destinationId] names is the one shown now (the about screen before opening it again). */
    fun hasView(destinationId: Int): Boolean = isCurrentDestination(destinationId)

    /** The back callback that the stream handlers enable and disable. */
    val backCallback: DesktopBackCallback
        get() = onBackPressedCallback

    /** Asks for the dialer with [text] as its number; an empty text opens it with the keypad cleared. */
    fun setText(text: String) {
        // Nothing happens unless onStart's subscription is alive; a request pushed while stopped
        // is dropped.
        switchToDialerRequests.onNext(text)
    }

    fun clearText() = DesktopFragmentHelper.clearText(this)

    /** Handles one request taken from switchToDialerRequests. */
    fun handleText(text: String) = switchToDialer(text)

    /** A keypad action committed on another screen (queues): back to the dialer, its input cleared. */
    fun handleKeypadEvent(event: Any?) = clearText()

    /** Calls the voicemail box at [number] (a history or queue row's voicemail action), through the dialer's actions. */
    fun openVoicemail(number: String) {
        (dialerManager as DialerManagerImpl).actions.onNext(com.telvafen.syronor.dialer.Voicemail(number, ""))
    }

    /** Runs [action] once the keyguard is out of the way. */
    fun performAction(action: () -> Any?) = keyguardCheck { action() }

    /** The application-wide logger, for the handlers that take it by call. */
    fun logger(): Logger = logger

    /** The settings store, for the handlers that take it by call. */
    fun settings(): SettingsService = settingsService

    /** The settings store, as the launcher's dispatch classes read it. */
    val settings: SettingsService
        get() = settingsService

    /**
     * Same test as isCurrentDestination, under another name.
     */
    fun isCurrentScreen(destinationId: Int): Boolean = isCurrentDestination(destinationId)

    /** Navigates once the keyguard is out of the way, as navigateWithDirection does. */
    fun navigate(navController: NavController, direction: NavDirections) =
        navigateWithDirection(navController, direction)

    /**
     * True only when the controller has a current destination with exactly that id; before the
     * graph has a destination the safe call yields null and the result is false.
     */
    fun isCurrentDestination(destinationId: Int): Boolean =
        navController().currentDestination?.id == destinationId

    /** An intent's deep link (a call, share or view request), handled as [processIntentAction] does. */
    fun handleDeepLink(intent: Intent) = processIntentAction(intent)

    /**
     * The consumer (kind 3) is attached with doOnSuccess, so it runs only when a caller subscribes
     * to the returned chain and the permission result arrives.
     */
    fun requestCameraPermission() =
        permissionMgr.request(Permission.CameraQr).doOnSuccess(DesktopConsumer(this, 3))

    /** Starts the QR code scan: it asks for the camera for QR scanning, which opens the scanner. */
    fun startQrScan() = requestCameraPermission()

    /**
     * Locks on the activity, so two intents are never dispatched at once. Example: ACTION_VIEW
     * with data tel:100 goes to handleViewUri, which pushes "100" as a dialer request.
     */
    fun processIntentAction(intent: Intent) {
        synchronized(this) {
            val action: String? = intent.action
            // An intent without an action cannot be routed; it is logged at error level and
            // dropped.
            if (action.isNullOrEmpty()) {
                loge { "intent with undefined action received - $intent" }
                return
            }
            val component = intent.component

            // Built only when debug logging passes; it reads every extra's value to print
            // key=value pairs.
            logd {
                val data = intent.data
                val keys = intent.extras?.keySet()?.map { key -> "$key=${intent.extras?.get(key)}" }
                "processIntent intent: $intent, action = '$action', compName = $component, data=$data, extras: $keys"
            }

            // A send intent needs both a MIME type and clip data; without either it is ignored
            // silently.
            if (Intent.ACTION_SEND == action || Intent.ACTION_SEND_MULTIPLE == action) {
                if (intent.type != null && intent.clipData != null) {
                    handleSendIntent(intent)
                }
            }
            else if (Intent.ACTION_MAIN == action) {
                // the launcher intent needs no handling
            }
            else if (Intent.ACTION_VIEW == action) {
                // With data the URI decides everything; the assistant extras below are read only
                // when there is no data.
                val data = intent.data
                if (data != null) {
                    handleViewUri(data, intent.type)
                }
                else {
                    val extras = intent.extras
                    if (extras != null) {
                        val telephone = extras.getString("telephone")
                        val name = extras.getString("name")
                        // When both extras are present only the name is forwarded; the telephone
                        // goes to the assistant only when the name is absent.
                        if (telephone != null || name != null) {
                            if (name != null) {
                                gAssistantManager.nameRequests.accept(name)
                            }
                            else if (telephone != null) {
                                gAssistantManager.phoneRequests.accept(telephone)
                            }
                        }
                    }
                }
            }
            // The call-history and chat actions are the first two lazies of the resource strings
            // (ServiceStringProvider kinds 0 and 1).
            else if (globalConstants.prefs.value == action) {
                logd { "processIntent CallHistory" }
                // The drawer is closed first so the history screen is not left under an open
                // drawer.
                closeDrawer()
                // immediately=true navigates straight away, skipping the keyguard check that the
                // default path applies.
                switchToCallHistory(immediately = true)
            }
            else if (globalConstants.fileCache.value == action) {
                processChatIntent(intent)
            }
            else if ("ANSWER_CALL_ACTION" == action) {
                // Without extras nothing happens; the call id is matched against the info.callId
                // of each call in the telephony calls list.
                val extras = intent.extras
                if (extras != null) {
                    val callId = extras.getString("com.telvafen.syronor.EXTRA_CALL_ID")
                    val call = ((telephony as TelephonyImpl).calls.value as Iterable<Call>)
                        .firstOrNull { (it as CallImpl).info.callId == callId }
                    // Only a call still ringing becomes current; a call that is not found, or
                    // already past ringing, leaves everything unchanged.
                    if (call != null && (call as CallImpl).overrideState == CallState.RINGING) {
                        currentCallVm.setCurrentCall(call)
                        // Clears the keypad input and takes the user back to the dialer, now
                        // showing the answered call.
                        clearText()
                    }
                }
            }
            else if ("open_dialer" == action) {
                // Skipped when the dialer is already shown; otherwise the empty request opens it
                // with the keypad cleared.
                if (!isCurrentDestination(R.id.dest_dialer)) {
                    switchToDialerRequests.onNext("")
                }
            }
            else if (Intent.ACTION_DIAL == action) {
                val data = intent.data
                if (data != null) {
                    // ACTION_DIAL only fills the dialer, whereas the ACTION_CALL branch below
                    // places the call.
                    processDialIntent(data)
                }
            }
            else if (Intent.ACTION_CALL == action || "com.telvafen.syronor14.ACTION_CALL" == action) {
                val data = intent.data
                if (data != null) {
                    processCallIntent(data)
                }
            }
            else if ("automation_override_brand" == action) {
                // Lets a test run change the brand through an intent extra.
                overrideBrand(intent)
            }
            else {
                // ACTION_MAIN is matched above so the launcher intent does not land here; any
                // other unmatched action opens the dialer with cleared input.
                switchToDialerRequests.onNext("")
            }
        }
    }

    /**
     * The navigation is wrapped as a DispatchAction (kind 1) and handed to keyguardCheck. It runs
     * at once when the device is unlocked; otherwise it is passed to the keyguard dismiss
     * callback.
     */
    fun navigateWithDirection(navController: NavController, direction: NavDirections) {
        keyguardCheck(DispatchAction(navController, direction, 1))
    }

    /**
     * Does nothing when the history destination is already current. immediately navigates now
     * through safeNavigate; otherwise navigation waits for the keyguard check.
     */
    fun switchToCallHistory(highlight: Boolean = false, immediately: Boolean = false) {
        if (!isCurrentDestination(2131362052)) {
            val direction = SwitchToCallHistoryDirection(highlight)
            if (immediately) {
                ErrorDialogs.safeNavigate(navController(), direction, null)
                return
            }
            navigateWithDirection(navController(), direction)
        }
    }

    fun switchToContacts(isSelection: Boolean = false, query: String = "", force: Boolean = false) {
        // force lets a new request through, for example another query or selection mode, even when
        // contacts is already current.
        if (isCurrentDestination(2131362119) && !force) {
            return
        }
        navigateWithDirection(navController(), SwitchToContactsDirection(isSelection, query))
    }

    /**
     * Examples: no "brand" extra logs an error and changes nothing; "null" or an empty string
     * clears the override; an unknown name logs an error and keeps the current brand.
     */
    fun overrideBrand(intent: Intent) {
        val brand = intent.extras?.getString("brand")
        if (brand == null) {
            loge { "brand is not overridden - set the brand name via `brand` extra string param" }
            return
        }
        // The literal text "null" is treated as absent, so an automation script can clear the
        // override with a string extra.
        val brandName = (if ("null" != brand) brand else null) ?: ""
        if (brandName.isEmpty()) {
            brandRetriever.overriddenBrand = null
        }
        else {
            val found = BrandRetriever.findBrand(brandName)
            if (found == null) {
                loge { "brand is not overridden - `$brand` is unknown, current brand is `${brandRetriever.currentBrand()}`" }
                return
            }
            brandRetriever.overriddenBrand = found
        }
        // Logged at warning level so the change stays visible under stricter log settings.
        logw { "brand overridden successfully - `${brandRetriever.currentBrand()}`" }
    }

    /**
     * Tried in order: a tel, callto or sip scheme fills the dialer; the contact MIME type dials
     * the contact's number; a file scheme asks for storage first unless the feature says not to;
     * anything else goes to the URI handler.
     */
    fun handleViewUri(uri: Uri, contentType: String?) {
        logd { "intent content-type: $contentType" }
        val scheme = uri.scheme
        logd {
            val host = uri.host
            val path = uri.path
            val query = uri.query
            val authority = uri.authority
            val ssp = uri.schemeSpecificPart
            val type = contentResolver.getType(uri)
            """
            uri host : '$host'
            uri path: $path
            uri query: $query
            uri authority: $authority
            uri scheme: $scheme
            uri scheme-specific: $ssp
            uri content-type: $type
            """.trimIndent()
        }
        if ("tel" == scheme || "callto" == scheme || "sip" == scheme) {
            val ssp = uri.schemeSpecificPart
            // The scheme-specific part is the number itself; for tel:+4412345 the dialer receives
            // "+4412345".
            switchToDialerRequests.onNext(ssp)
        } else if (tcxAccount.mimeType.value == contentType) {
            val contactUri = intent.data
            if (contactUri != null) {
                // Without contacts permission the number cannot be read, so an error dialog is
                // shown and the intent stops here.
                if (!permissionRegistry.isGranted(Permission.ReadContacts)) {
                    ErrorDialogs.showError(this, R.string.error_no_contacts_permission)
                    return
                }
                // A contact without a number is ignored; with one, the call is placed at once
                // rather than only filling the dialer.
                val number = contactsRepository.getPhoneNumber(contactUri)
                if (number != null) {
                    dialNumber(number)
                }
            }
        } else if (!viewModel.uriHandler.featureRegistry.isEnabled(Feature2.NoWriteExternalStoragePermission) && uri.scheme == "file") {
            // The result is subscribed with an empty consumer; the real work is in
            // PermissionCallback kind 28, attached with doOnSuccess, which receives the URI.
            permissionMgr.request(Permission.WriteExternalStorage).doOnSuccess(PermissionCallback(this, 28, uri))
                .subscribe(RxSchedulers.EMPTY_CONSUMER, RxSchedulers.ON_ERROR_MISSING)
        } else {
            // The fallback for every other URI: the view model's URI handler decides how to open
            // it.
            viewModel.uriHandler.open(uri)
        }
    }

    fun processCallIntent(contentUri: Uri) {
        logi { "processCallIntent, contentUri=$contentUri" }
        // A URI without a scheme is ignored.
        val scheme = contentUri.scheme ?: return
        if ("tel" == scheme || "callto" == scheme || "sip" == scheme) {
            val number = contentUri.schemeSpecificPart
            // Places the call immediately through dialNumber; a content URI is only logged, and
            // other schemes are dropped.
            number?.let { dialNumber(it) }
        } else if ("content" == scheme) {
            loge { "call by android contact is not supported yet" }
        }
    }

    fun processChatIntent(intent: Intent) {
        val data = intent.data
        // The URI fragment carries the conversation id, with -1 passed as the default; -1 means no
        // conversation, and the call history is shown instead.
        val conversationId = Numbers.toIntOrDefault(-1, data?.fragment)
        val contactName = intent.getStringExtra("com.telvafen.syronor.notification.NAME") ?: ""
        val senderId = intent.getStringExtra("com.telvafen.syronor.notification.SENDER_ID") ?: ""
        // The sender id is only logged; the name goes to the chat direction.
        logd { "processIntent chat: conversation id = $conversationId, senderId = $senderId" }
        closeDrawer()
        if (conversationId != -1) {
            val image = UserImageData.EmptyCircle
            // Pops back to the conversation list without removing it, so back from the opened chat
            // returns to the list; if the list is not on the stack nothing is popped.
            navController().popBackStack(R.id.conversationListFragment, false)
            ErrorDialogs.safeNavigate(navController(), SwitchToChatDirection(conversationId, contactName, image), null)
            return
        }
        // forcibly=true: the history opens right away, but only if the current destination defines
        // the history action.
        showCallHistory(true)
    }

    fun processDialIntent(contentUri: Uri) {
        logi { "processDialIntent, contentUri=$contentUri" }
        // Same scheme rules as processCallIntent, but the number only fills the dialer and no call
        // is placed.
        val scheme = contentUri.scheme ?: return
        if ("tel" == scheme || "callto" == scheme || "sip" == scheme) {
            val ssp = contentUri.schemeSpecificPart
            ssp?.let { switchToDialerRequests.onNext(it) }
        } else if ("content" == scheme) {
            loge { "call by android contact is not supported yet" }
        }
    }

    /**
     * Single send: a stream URI is shared with empty text; otherwise text/plain shares EXTRA_TEXT
     * with no files. Multiple send: every parcelable becomes a Uri, so three images give
     * startShare("", [u1, u2, u3]).
     */
    fun handleSendIntent(intent: Intent) {
        val stream = if (Intent.ACTION_SEND == intent.action) {
            // The `return` inside let leaves handleSendIntent, so a stream URI wins and the text
            // branch is not tried.
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)?.let { return startShare("", arrayOf(it)) }
            if ("text/plain" == intent.type) intent.getStringExtra(Intent.EXTRA_TEXT)?.let { return startShare(it, arrayOf()) }
            null
        } else if (Intent.ACTION_SEND_MULTIPLE == intent.action) {
            IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Parcelable::class.java)
        } else null
        stream?.let {
            // Items that are not Uri instances are parsed from their string form.
            val uri = stream.map { p -> if (p is Uri) p else Uri.parse(p.toString()) }
            startShare("", uri.toTypedArray())
        }
    }

    fun dialNumber(number: String, name: String = "", viaAutoPostfix: Boolean = false) {
        // Placing the call belongs to the view model's call request processor; its results come
        // back through requestResults, which onStart observes with DesktopResultHandler kind 6.
        viewModel.callRequestProcessor.callByNumber(number, name, viaAutoPostfix)
    }

    /** The contact badge's dial action: opens the dialer with the address filled in. */
    fun dial(address: String) = switchToDialer(address)

    /** Opens the dialer with [number] typed in, as the queue screen names it. */
    fun openInDialer(number: String) = dial(number)

    /** The contact badge's call action: places the call at once. */
    fun placeCall(number: String, name: String, viaAutoPostfix: Boolean) = dialNumber(number, name, viaAutoPostfix)

    /**
     * Only a locked keyguard delays the action; the action is handed to KeyguardDismissCallback,
     * so it does not run before this method returns.
     */
    fun keyguardCheck(initiate: () -> Unit) {
        if (keyguardManager.isKeyguardLocked) {
            logd { "Keyguard is locked, requesting to unlock" }
            // requestDismissKeyguard shows the system unlock prompt over this activity.
            keyguardManager.requestDismissKeyguard(this, KeyguardDismissCallback(this, initiate))
            return
        }
        logv { "Keyguard is unlocked" }
        initiate()
    }

    /**
     * Nothing happens when history is already current. forcibly navigates now, and only if the
     * current destination has the history action; otherwise it goes through the keyguard check.
     */
    fun showCallHistory(forcibly: Boolean) {
        if (!isCurrentDestination(R.id.callHistoriesListFragment)) {
            if (forcibly) {
                val navController = navController()
                val bundle = Bundle()
                if (navController.currentDestination?.getAction(R.id.toCallHistory_fr) != null) {
                    navController.navigate(R.id.toCallHistory_fr, bundle, null)
                }
                return
            }
            navigateWithDirection(navController(), ActionOnlyNavDirections(R.id.toCallHistory_fr))
        }
    }

    fun switchToDialer(phoneNumber: String) {
        logv { "switchToDialer [$phoneNumber]" }
        // On the conversation list an empty request is ignored, so the generic "open dialer"
        // pushes do not pull the user out of chats.
        if (isCurrentDestination(R.id.conversationListFragment) && phoneNumber.length <= 0)
            return
        if (phoneNumber.length == 0)
            // An empty request also wipes whatever was typed on the keypad before the dialer
            // opens.
            keypadVm.clearInput()
        val navController = navController()
        val arguments = hashMapOf<String, Any?>("phoneNumber" to phoneNumber)
        // Navigates only when the current destination defines the dialer action; from a screen
        // without it the request has no effect.
        if (navController.currentDestination?.getAction(R.id.dialerDstFragment) != null) {
            val bundle = Bundle()
            if (arguments.containsKey("phoneNumber")) {
                // The number travels under the "phoneNumber" argument, for example "100" from
                // tel:100.
                bundle.putString("phoneNumber", arguments["phoneNumber"] as String?)
            } else {
                bundle.putString("phoneNumber", "")
            }
            navController.navigate(R.id.dialerDstFragment, bundle, null)
        }
    }

    fun startShare(msg: String, URI: Array<Uri>) {
        // Opens the share screen through the keyguard check, with the text and the file URIs as
        // its arguments.
        navigateWithDirection(navController(), SwitchToShareAction(msg, URI))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first so Hilt has injected the fields that the following lines use.
        super.onCreate(savedInstanceState)
        // Set here and cleared in onDestroy, so the flag is true only while this activity exists.
        App.instance?.isDesktopCreated = true
        // Connects the permission requester to the call request processor before any call intent
        // can arrive.
        callPermissionRequester.attach(viewModel.callRequestProcessor)
        // Must come before setContentView; the platform refuses window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DesktopBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        if (featureRegistry.isEnabled(Feature2.KeyboardInsets)) {
            // The same feature flag decides in onStart whether keyboard visibility comes from the
            // insets watcher or from the content layout's own stream.
            binding!!.contentLayout.fitsSystemWindows = true
        }

        // Home-as-up makes the toolbar's home button arrive in onOptionsItemSelected as
        // android.R.id.home, which feeds homeSubject.
        setSupportActionBar(binding!!.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.setHomeButtonEnabled(true)
            it.setDisplayShowHomeEnabled(false)
        }

        // Each control passes its own number to DesktopClickListener. Controls that share a
        // number, such as a tab's icon and label, act the same.
        binding!!.backButton.setOnClickListener(DesktopClickListener(this, 0))
        binding!!.dialerButton.setOnClickListener(DesktopClickListener(this, 1))
        binding!!.contactsButton.setOnClickListener(DesktopClickListener(this, 2))
        binding!!.historyButton.setOnClickListener(DesktopClickListener(this, 3))
        binding!!.recordingsButton.setOnClickListener(DesktopClickListener(this, 4))
        binding!!.voicemailButton.setOnClickListener(DesktopClickListener(this, 5))
        binding!!.queueButton.setOnClickListener(DesktopClickListener(this, 6))
        binding!!.settingsButton.setOnClickListener(DesktopClickListener(this, 7))
        binding!!.parkedButton.setOnClickListener(DesktopClickListener(this, 8))
        binding!!.linesButton.setOnClickListener(DesktopClickListener(this, 9))
        binding!!.helpButton.setOnClickListener(DesktopClickListener(this, 10))
        // The tab bar: calls and contacts take the drawer buttons' kinds; the chats tab's icon is
        // chatButton, enabled by the server's chat switch.
        binding!!.callsIcon.setOnClickListener(DesktopClickListener(this, 3))
        binding!!.callsLabel.setOnClickListener(DesktopClickListener(this, 3))
        binding!!.chatsIcon.setOnClickListener(DesktopClickListener(this, 16))
        binding!!.chatsLabel.setOnClickListener(DesktopClickListener(this, 16))
        binding!!.contactsIcon.setOnClickListener(DesktopClickListener(this, 2))
        binding!!.contactsLabel.setOnClickListener(DesktopClickListener(this, 2))
        binding!!.meetingsIcon.setOnClickListener(DesktopClickListener(this, 17))
        binding!!.meetingsLabel.setOnClickListener(DesktopClickListener(this, 17))
        binding!!.appsButton.setOnClickListener(DesktopClickListener(this, 18))

        // Wraps the drawer header; its profile, settings and logout views get click kinds 13, 14
        // and 15.
        val navigationHeaderViews = NavigationHeaderViews(binding!!.navigationView)
        navigationHeaderViews.profileView.setOnClickListener(DesktopClickListener(this, 13))
        navigationHeaderViews.settingsView.setOnClickListener(DesktopClickListener(this, 14))
        navigationHeaderViews.logoutView.setOnClickListener(DesktopClickListener(this, 15))

        binding!!.navigationView.setNavigationItemSelectedListener(DesktopCallbacks(this, 1))

        binding!!.drawerLayout.addDrawerListener(DrawerStateListener(this))

        // The drawer's current open state and the header views are pushed before onStart
        // subscribes; both subjects replay them to the later subscribers.
        val drawerOpen = binding!!.drawerLayout.isDrawerOpen(binding!!.navigationView)
        landscapeState.onNext(drawerOpen)
        destinationSubject.onNext(navigationHeaderViews)

        logi { "Create activity - has saved state: ${savedInstanceState != null}, thread id: ${Process.myTid()}, " }

        // The player shows only its basic controls. The controller appears automatically, hides on
        // touch and times out after 1,000 ms.
        with(binding!!.playerView) {
            setShowNextButton(false)
            setShowPreviousButton(false)
            setShowRewindButton(false)
            setShowFastForwardButton(false)
            setShowMultiWindowTimeBar(false)
            setKeepContentOnPlayerReset(false)
            setControllerAutoShow(true)
            setControllerHideOnTouch(true)
            setControllerShowTimeoutMs(1_000)
        }

        // Bound to the activity's lifecycle, so results are delivered only while it is at least
        // started, and the listeners are dropped when it is destroyed.
        with(supportFragmentManager) {
            setFragmentResultListener("trigger_queue_dialog_request", this@DesktopFragmented, DesktopCallbacks(this@DesktopFragmented, 2))
            setFragmentResultListener("confirm_quality_monitoring_disabling", this@DesktopFragmented, DesktopCallbacks(this@DesktopFragmented, 3))
            setFragmentResultListener("confirm_quality_monitoring_enabling", this@DesktopFragmented, DesktopCallbacks(this@DesktopFragmented, 4))
            setFragmentResultListener("acknowledge_error_dialog_request", this@DesktopFragmented, DesktopCallbacks(this@DesktopFragmented, 5))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Runs again whenever the menu is rebuilt, and a fresh holder is pushed each time, so the
        // menu combinations always bind to the live items.
        menuInflater.inflate(R.menu.desktop, menu)
        // The menu's holder: the first item, the status icon (first action view), the queue icon
        // (second action view) and the overflow item, which DesktopMappers' MENU_* kinds read.
        with(ForwardingMenuItems(menu)) {
            firstItem.setOnMenuItemClickListener(DesktopMenuItemListener(this@DesktopFragmented, 0))
            firstIcon.setOnClickListener(DesktopClickListener(this@DesktopFragmented, 11))
            firstIcon.setOnLongClickListener(ActionLongClickListener(4, this@DesktopFragmented))
            secondIcon.setOnClickListener(DesktopClickListener(this@DesktopFragmented, 12))
            thirdItem.setOnMenuItemClickListener(DesktopMenuItemListener(this@DesktopFragmented, 1))
            // From here the menu-based combinations subscribed in onStart can emit.
            menuSubject.onNext(this)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The flag is cleared and the binding released before super.onDestroy, so any later
        // binding read throws.
        App.instance?.isDesktopCreated = false
        desktopBinding = null
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        logd { "onKeyDown: code = $keyCode, event = $event" }
        // Volume presses are reported to the call manager's volumeKeyPresses but not consumed;
        // super still handles them, so the system volume changes as usual.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            (telephony as TelephonyImpl).volumeKeyPresses.onNext(Unit)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the activity's intent so that the next onResume hands this new intent to
        // resultDispatcher.
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home presses go to homeSubject; every item returns true, so nothing falls through to the
        // default handling.
        return when (item.itemId) {
            android.R.id.home -> {
                homeSubject.onNext(Unit)
                true
            }
            else -> true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {

        // Matches the result to the pending request with the same code and removes it. Example:
        // grants [GRANTED, DENIED] with no other request pending completes with false.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val pendingRequests = permissionMgr.requester.pendingRequests
        val request = pendingRequests.get(requestCode) as PermissionRequest?
        val requesterTag = PermissionRequester.TAG
        if (request != null) {
            pendingRequests.remove(requestCode)
            val permSubject = request.result
            // An empty grant array means the user cancelled; the request completes with false.
            if (grantResults.isEmpty()) {
                appWarn(requesterTag) { "Permissions array is empty - cancelled by user. requestCode=$requestCode" }
                permSubject.onSuccess(false)
            }
            else if (pendingRequests.size() == 0) {
                val allGranted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                permSubject.onSuccess(allGranted)
            }
            else {
                permSubject.onError(RuntimeException("$requesterTag: Permission requests sequence violation"))
            }
            // The request's timeout is disposed in every branch once a matching request is found.
            request.timeoutDisposable?.dispose()
        }
        else {
            // A code with no pending request did not come from the permission manager; it is only
            // logged.
            appWarn(requesterTag) { "Permissions were not requested by $requesterTag" }
        }
    }

    override fun onResume() {
        // On each resume the current intent (the launching one, or the last from onNewIntent) goes
        // to resultDispatcher before super.onResume.
        if (intent != null) viewModel.resultDispatcher.accept(intent)
        super.onResume()
        // Signals a wake-up after the activity has resumed.
        viewModel.broadcastWakeUp.accept(Unit)
    }

    override fun onStart() {
        super.onStart()
        val backgroundRestricted = RestrictionModeChecker.isBackgroundRestricted(applicationContext, featureRegistry)
        // Recorded at each start, so crash reports carry the current background restriction state.
        crashReportService.setCrashKey(CrashKey.BackgroundRestricted, backgroundRestricted.toString())
        // Registered here and removed in onStop, so destination changes reach the view model only
        // while the activity is started.
        navController().addOnDestinationChangedListener(desktopService)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        val scheduler = RxSchedulers.IDENTITY
        val insets = if (featureRegistry.isEnabled(Feature2.KeyboardInsets)) {
            val forcedEdgeToEdge = featureRegistry.isEnabled(Feature2.ForcedEdgeToEdge)
            val watcher = InsetsLayoutWatcher(binding!!.contentLayout, forcedEdgeToEdge)
            // replay(1).refCount() shares one watcher between the two subscribers (the keyboard
            // mapping and DesktopConsumer kind 21) and replays the last insets value. Without the
            // feature the stream is empty and kind 21 never runs.
            Observable.create(watcher).distinctUntilChanged(scheduler).replay(1).refCount()
        } else {
            Observable.empty<Any>()
        }

        val keyboardVisibility = if (featureRegistry.isEnabled(Feature2.KeyboardInsets)) {
            insets.map(DesktopMappers.KEYBOARD_VISIBLE)
        } else {
            // Without the insets feature, keyboard visibility comes from the content layout, with
            // repeated values dropped.
            binding!!.contentLayout.onKeyboardVisibleStream.distinctUntilChanged(scheduler)
        }

        // Assistant errors go to a named error logger instead of the missing-handler default.
        disposables.add(
            gAssistantManager.actionStream.subscribeBy(
                onError = ErrorDialogs.errorLogger(this, logger, "gAssistantManager::actionStream"),
                onNext = DesktopHandler(this, 2)
            )
        )
        disposables.add(
            gAssistantManager.showErrorStream.subscribeBy(
                onError = ErrorDialogs.errorLogger(this, logger, "gAssistantManager::showErrorStream"),
                onNext = DesktopHandler(this, 3)
            )
        )

        val onError = RxSchedulers.ON_ERROR_MISSING
        val onComplete = RxSchedulers.EMPTY_ACTION
        val telephonyImpl = telephony as TelephonyImpl
        val currentCalls = (currentCallVm as CurrentCallUpdaterImpl).currentCall
        // The calls stream is used three ways: its first value once (DesktopFunction kind 6),
        // every value (kind 24), and mapped distinct values (kind 26).
        val calls = telephonyImpl.calls

        // Everything is disposed together in onStop. combineLatest emits only after every source
        // has emitted once, so header bindings wait on destinationSubject and menu bindings on
        // onCreateOptionsMenu. View work is moved to the main thread. Connection status is
        // debounced 100 ms, so a burst of changes shows only the last. The first license change
        // runs kind 15 once per start.
        disposables.addAll(
            switchToDialerRequests.subscribe(DesktopConsumer(this, 16), onError, onComplete),
            MappedCompletable(desktopService.navigationRequests, DesktopFunction(this, 11), 1).subscribe(),
            logoutClicks.subscribe(DesktopConsumer(this, 28), onError, onComplete),
            // The drawer's new meeting entry (its listener's 2131362658) opens the meeting form as the logout clicks do.
            drawerItemClicks.subscribe(DesktopConsumer(this, 28), onError, onComplete),
            ChainedCompletable(licenseService.licenseState.filter(DesktopMappers.LICENSE_CHANGES).firstOrError(), 6, DesktopFunction(this, 15)).subscribe(),
            app.shared.V4_2.e(
                viewModel.licenseChecks.withLatestFrom(licenseService.licenseState).flatMapCompletable(DesktopFunction(this, 16) as Function<Any, CompletableSource>),
                DesktopHandler(this, 8),
                O7.b_2.i
            ),
            ChainedCompletable(calls.firstOrError(), 6, DesktopFunction(this, 6)).subscribe(),
            Observables.combineLatest(
                    myPhoneController.myInfoStream().distinctUntilChanged(scheduler),
                    myPhoneController.connectionStream().switchMap(DesktopMappers.CONTROLLER_STATE)
                ).map(DesktopMappers.CONNECTION_STATUS).distinctUntilChanged(scheduler).debounce(100L, TimeUnit.MILLISECONDS, RxSchedulers.main).subscribe(DesktopConsumer(this, 4), onError, onComplete),
            telephonyImpl.events.subscribe(DesktopConsumer(this, 5), onError, onComplete),
            Observables.combineLatest(menuSubject, desktopService.menuVisibility).observeOn(RxSchedulers.main).subscribe(HeaderBinders.MENU_STATE, onError, onComplete),
            Observables.combineLatest(menuSubject.map(DesktopMappers.MENU_SEARCH_ITEM), desktopService.menuState)
                .observeOn(RxSchedulers.main).subscribe(DesktopConsumer(this, 6), onError, onComplete),
            Observable.combineLatest(destinationSubject, viewModel.headerState, DesktopMappers.NAV_HEADER_COMBINER).subscribe(),
            Observables.combineLatest(destinationSubject, viewModel.userStatus).observeOn(RxSchedulers.main).subscribe(HeaderBinders.HEADER_USER, onError, onComplete),
            Observables.combineLatest(destinationSubject, viewModel.queueState).observeOn(RxSchedulers.main).subscribe(HeaderBinders.HEADER_STATUS, onError, onComplete),
            Observables.combineLatest(
                menuSubject.map(DesktopMappers.MENU_STATUS_ITEM),
                destinationSubject.map(DesktopMappers.NAV_HEADER_STATUS),
                desktopService.statusState
            ).observeOn(RxSchedulers.main).subscribe(DesktopConsumer(this, 7), onError, onComplete),
            Observables.combineLatest(destinationSubject, desktopService.userName).observeOn(RxSchedulers.main).subscribe(HeaderBinders.HEADER_NAME, onError, onComplete),
            Observables.combineLatest(destinationSubject, desktopService.extension).observeOn(RxSchedulers.main).subscribe(HeaderBinders.HEADER_EXTENSION, onError, onComplete),
            Observables.combineLatest(destinationSubject, desktopService.presence).observeOn(RxSchedulers.main).subscribe(HeaderBinders.HEADER_PRESENCE, onError, onComplete),
            Observables.combineLatest(destinationSubject, desktopService.queueStatus).observeOn(RxSchedulers.main).subscribe(HeaderBinders.HEADER_QUEUE, onError, onComplete),
            Observables.combineLatest(destinationSubject, desktopService.licenseInfo).observeOn(RxSchedulers.main).subscribe(HeaderBinders.HEADER_LICENSE, onError, onComplete),
            Observables.combineLatest(destinationSubject, viewModel.warnings).observeOn(RxSchedulers.main).subscribe(HeaderBinders.HEADER_WARNING, onError, onComplete),
            headerClicks.withLatestFrom(arrayOf<ObservableSource<*>>(viewModel.warnings, desktopService.userName, desktopService.extension), CombinerAdapter(5, DesktopFunction(this, 7))).subscribe(),
            viewModel.dialogRequests.subscribe(DesktopConsumer(this, 8), onError, onComplete),
            statusClicks.subscribe(DesktopConsumer(this, 9), onError, onComplete),
            profileClicks.subscribe(DesktopConsumer(this, 10), onError, onComplete),
            (voicemailService as VoicemailServiceImpl).voicemails.subscribe(DesktopConsumer(this, 11), onError, onComplete),
            // The drawer's voicemail item (FragmentedPermissionListener) opens the voicemails as the Voicemail button does.
            viewModel.voicemailClicks.subscribe({ DesktopClickListener(this, 5).onClick(binding!!.voicemailButton) }, onError, onComplete),
            desktopService.errors.subscribe(DesktopConsumer(this, 12), onError, onComplete),
            ControllerObservables.presence(myPhoneController).subscribe(DesktopConsumer(this, 13), onError, onComplete),
            myPhoneController.myInfoStream().subscribe(DesktopConsumer(this, 14), onError, onComplete),
            myPhoneController.sessionStream().subscribe(DesktopConsumer(this, 15), onError, onComplete),
            parkClicks.flatMapCompletable(DesktopFunction(this, 18) as Function<Any, CompletableSource>).subscribe(),
            Observables.combineLatest(menuSubject.map(DesktopMappers.MENU_QUEUE_ITEM), desktopService.badges)
                .observeOn(RxSchedulers.main).subscribe(HeaderBinders.MENU_BADGE, onError, onComplete),
            queueClicks.switchMapSingle(DesktopFunction(this, 9) as Function<Any, SingleSource<Any>>).subscribe(DesktopConsumer(this, 17), onError, onComplete),
            Observables.combineLatest(landscapeState, KeypadCallState.inCall(keypadVm)).subscribe(DesktopConsumer(this, 18), onError, onComplete),
            homeSubject.withLatestFrom(currentCalls, KeypadCallState.inCall(keypadVm), HomeClickCombiner(this)).subscribe(),
            Observables.combineLatest(desktopService.currentScreen, currentCalls, licenseService.licenseState)
                .subscribe(DesktopConsumer(this, 19), onError, onComplete),
            telephonyImpl.activeCalls().filter(DesktopMappers.ACTIVE_CALL_FILTER).subscribe(DesktopConsumer(this, 20), onError, onComplete),
            Observables.combineLatest(desktopService.currentScreen.distinctUntilChanged(scheduler), desktopService.callsAvailability)
                .switchMapSingle(DesktopFunction(this, 10) as Function<Any, SingleSource<Any>>).subscribe(),
            insets.subscribe(DesktopConsumer(this, 21), onError, onComplete),
            Observables.combineLatest(desktopService.layoutMode, keyboardVisibility).subscribe(DesktopConsumer(this, 22), onError, onComplete),
            desktopService.dialogs.subscribe(DesktopConsumer(this, 23), onError, onComplete),
            calls.subscribe(DesktopConsumer(this, 24), onError, onComplete),
            desktopService.notices.subscribe(DesktopConsumer(this, 25), onError, onComplete),
            calls.map(DesktopMappers.CALLS_MAPPER).distinctUntilChanged(scheduler).subscribe(DesktopConsumer(this, 26), onError, onComplete),
            FileUploadWorker.uploadUpdates.serialize().observeOn(RxSchedulers.main).subscribe(DesktopConsumer(this, 27), onError, onComplete)
        )

        // Each import result is mapped by DesktopFunction kind 1 before the file launcher, with
        // DesktopHandler kind 4 as its handler.
        val importResults = viewModel.uriHandler.fileImporter.results.map(DesktopFunction(this, 1))
        disposables.add(viewModel.fileLauncher.launch(importResults, DesktopHandler(this, 4)).subscribe())

        // A new distinct current call replaces the inner stream from kind 17; repeated dialer
        // states are dropped.
        val dialerStates = currentCalls.distinctUntilChanged(scheduler).switchMap(DesktopFunction(this, 17)).distinctUntilChanged(scheduler)
        val dialerLauncher = viewModel.dialerLauncher
        val emptyConsumer = RxSchedulers.EMPTY_CONSUMER
        // The launcher's pending result, held from before this start, is emitted first, wrapped in
        // an Optional that is empty when nothing is pending.
        val dialerResults = dialerStates.doOnNext(LauncherFunction(dialerLauncher, 2)).doOnError(emptyConsumer).doOnComplete(onComplete)
            .startWithItem(Optional.ofNullable(dialerLauncher.pendingResult))
            .switchMap(LauncherMapper(DesktopHandler(this, 5), dialerLauncher))
            .filter(DesktopMappers.DIALER_STATE_FILTER)
        // Errors and completion are given no-op handlers here; DesktopConsumer kind 29 sees every
        // dialer result that passes the filter.
        disposables.add(dialerResults.doOnNext(DesktopConsumer(this, 29)).doOnError(emptyConsumer).doOnComplete(onComplete).subscribe())

        // A new selection click cancels the previous pending Single (switchMapSingle); kind 5
        // filters the results and the mapped value goes to the selection launcher.
        val selections = selectionClicks.switchMapSingle(DesktopFunction(this, 4) as Function<Any, SingleSource<Any>>)
            .filter(DesktopFunction(this, 5))
            .map(DesktopMappers.SELECTION_MAPPER)
        // Only present Optionals continue, unwrapped, to the kind 12 completable.
        val selectedResults = RxJavaPlugins.onAssembly(viewModel.selectionLauncher.launch(selections, DesktopHandler(this, 6)))
            .filter(OptionalFilters.IS_PRESENT)
            .map(OptionalFilters.GET)
        disposables.add(selectedResults.flatMapCompletable(DesktopFunction(this, 12) as Function<Any, CompletableSource>).subscribe())

        // withLatestFrom drops clicks that arrive before the current-call stream has emitted; the
        // click is then paired with that call and filtered before kind 0 runs.
        val callActions = callActionClicks.withLatestFrom(currentCalls).filter(DesktopMappers.CURRENT_CALL_FILTER).switchMapSingle(DesktopFunction(this, 0) as Function<Any, SingleSource<Any>>)
        val callActionResults = RxJavaPlugins.onAssembly(viewModel.callLauncher.launch(callActions, DesktopHandler(this, 7)))
            .filter(OptionalFilters.IS_PRESENT)
            .map(OptionalFilters.GET)
        // Call-action launcher results that are present go on to DesktopFunction kind 13.
        disposables.add(MappedCompletable(callActionResults, DesktopFunction(this, 13), 1).subscribe())

        disposables.add(desktopService.certificateErrors.subscribe(DesktopObserver(this, 1), onError, onComplete))
        // While settings.dev.show_cert_errors is on, switchMap follows kind 14's stream; turning
        // it off replaces that stream.
        disposables.add(settingsService.observeBoolean("settings.dev.show_cert_errors", false).switchMap(DesktopFunction(this, 14)).subscribe())
        disposables.add(desktopService.warnings.subscribe(DesktopObserver(this, 3), onError, onComplete))
        disposables.add(binding!!.logoView.clicks().subscribe(DesktopObserver(this, 4), onError, onComplete))
        // The last profile removed: the start's routing runs again (RootFragment), which opens the wizard's account step.
        disposables.add(profileRegistry.profileList.map { it.isEmpty() }.distinctUntilChanged().skip(1).filter { it }
            .subscribe({ navController().navigate(R.id.rootFragment, null, androidx.navigation.NavOptions.Builder().setPopUpTo(R.id.main_nav, true).build()) }, onError, onComplete))
        // Navigation events, call request results, dialer events and toast messages each get their
        // own DesktopResultHandler kind.
        disposables.add(viewModel.navigationEvents.subscribe(DesktopObserver(this, 5), onError, onComplete))
        disposables.add(viewModel.callRequestProcessor.requestResults.subscribe(DesktopObserver(this, 6), onError, onComplete))
        disposables.add((dialerManager as DialerManagerImpl).events.subscribe(DesktopObserver(this, 7), onError, onComplete))
        disposables.add(viewModel.toastMessages.subscribe(DesktopObserver(this, 8), onError, onComplete))
        // A keep-active click cancels the previous pending Single; an error is logged under
        // "keepActiveClicks" and ends this subscription until the next start.
        disposables.add(
            keepActiveClickStream.switchMapSingle(DesktopFunction(this, 3) as Function<Any, SingleSource<Any>>).subscribeBy(
                onError = ErrorDialogs.errorLogger(this, logger, "keepActiveClicks"),
                onNext = DesktopHandler(this, 0)
            )
        )
        disposables.add(
            viewModel.showKeepActiveDialog.subscribeBy(
                onError = ErrorDialogs.errorLogger(this, logger, "showKeepActiveDialog"),
                onNext = DesktopHandler(this, 1)
            )
        )
        disposables.add(outboundRulesService.observeRules().subscribe(DesktopObserver(this, 9), onError, onComplete))

        // The permission migration runs only when the feature flag is on, and it is re-checked on
        // every start.
        if (featureRegistry.isEnabled(Feature2.TelecomReadNumbersPermission)) {
            val readNumbersPermission = permissionRegistry.isGranted(Permission.ReadPhoneNumbers)
            val readPhoneStatePermission = permissionRegistry.isGranted(Permission.ReadPhoneState)
            logv { "migratePermissions - readNumbersPermission=$readNumbersPermission, readPhoneStatePermission=$readPhoneStatePermission" }
            // READ_PHONE_STATE no longer covers reading the phone numbers, so ask for the newer permission once
            if (!readNumbersPermission && readPhoneStatePermission) {
                // The request is made only when no rationale is due; when Android wants a
                // rationale the migration just logs.
                if (!shouldShowRequestPermissionRationale("android.permission.READ_PHONE_NUMBERS")) {
                    // Success goes to DesktopConsumer kind 0 and failure to kind 1 through side
                    // effects; the observer itself does nothing with values.
                    val permissionSource = Single.create(DesktopCallbacks(this))
                    val permissionRequest = permissionSource.doOnSuccess(DesktopConsumer(this, 0)).doOnError(DesktopConsumer(this, 1))
                    val observer = MaybeCallbackObserver<Any>(emptyConsumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                    try {
                        // OnErrorComplete turns every error into completion, so a failed request
                        // never reaches the missing-error handler.
                        permissionRequest.subscribe(MaybeOnErrorComplete.OnErrorCompleteMultiObserver(observer, Functions.alwaysTrue<Throwable>()))
                    } catch (e: NullPointerException) {
                        // NullPointerException passes through unchanged; any other non-fatal error
                        // is wrapped in one, as RxJava's own subscribe does.
                        throw e
                    } catch (e: Throwable) {
                        io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
                        val failure = NullPointerException("subscribeActual failed")
                        failure.initCause(e)
                        throw failure
                    }
                    // The observer is a disposable, so onStop cancels a request still pending.
                    disposables.add(observer)
                } else {
                    loge { "migratePermissions - we have to show rationale" }
                }
            }
        }

        if (scheduledDestinationManager.isDialerScheduled) {
            // The flag is reset before the request is pushed, so a later start does not open the
            // dialer again.
            scheduledDestinationManager.setDialerScheduled(false)
            logd { "Switching to Dialer (scheduled by ScheduledDestinationManager)" }
            switchToDialerRequests.onNext("")
        }
        // Destinations scheduled after this point arrive through the stream and go to
        // DesktopConsumer kind 2.
        disposables.add(scheduledDestinationManager.scheduledDestinations.subscribe(DesktopConsumer(this, 2), onError, onComplete))
    }

    override fun onStop() {
        // Undoes onStart: the back callback, the destination listener and every subscription made
        // there are removed.
        super.onStop()
        uiCallNotifier.onActivityStop()
        onBackPressedCallback.remove()
        navController().removeOnDestinationChangedListener(desktopService)
        // clear() disposes and keeps the container usable, so the next onStart can add to it
        // again.
        disposables.clear()
        subscriptions.clear()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only logs the memory level; nothing is released here.
        logd { "onTrimMemory - ${MemoryLevels.describe(level)}" }
    }

    /**
     * Static entry points for handlers that hold the activity but call statically.
     */
    companion object {
        /** Static form of navigate, for the drawer's item handler. */
        @JvmStatic
        fun navigate(activity: DesktopFragmented, navController: NavController, direction: NavDirections) =
            activity.navigateWithDirection(navController, direction)

        /** Navigates, and logs instead of failing when the current destination has no such action. */
        @JvmStatic
        fun safeNavigate(activity: DesktopFragmented, navController: NavController, direction: NavDirections) =
            ErrorDialogs.safeNavigate(navController, direction, null)
    }

    /** Long presses on the menu's status icon (ActionLongClickListener kind 4): they ask to turn quality monitoring on or off ([headerClicks]). */
    val longClicks: PublishSubject<Unit> get() = headerClicks

    /** The drawer's new meeting item, the park service item and acknowledged warnings, pushed by the drawer's listener. */
    val drawerItemClicks = app.subjects.ChangeSubject()
    /**
     * These change subjects are created with the activity.
     */
    val parkServiceClicks = app.subjects.ChangeSubject()
    val acknowledgedEvents = app.subjects.ChangeSubject()

    /** Runs a confirmed dialog's action (QueueLoginAction's queue change) on the main thread. */
    fun execute(task: Runnable) = runOnUiThread(task)

    /**
     * Whether chat files may be written to the downloads (ChatDownloadManager): always from
     * Android 10, before it when the storage permission is granted.
     */
    fun checkStoragePermission(): io.reactivex.Single<Boolean> = io.reactivex.Single.fromCallable {
        // From Android 10 the result is always true; below that it reflects the storage permission
        // when the Single is subscribed, not when it is built. It is an RxJava 2 Single, unlike
        // the RxJava 3 streams elsewhere here.
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ||
            checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }
}

/** The launcher's logger, under the getter name the status menu's handler calls. */
fun DesktopFragmented.getLogger(): Logger = logger
