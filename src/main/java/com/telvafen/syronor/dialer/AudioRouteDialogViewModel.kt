package com.telvafen.syronor.dialer

import app.rx.RxSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context
import androidx.lifecycle.ViewModel
import telecom.AudioRoute
import bluetooth.BluetoothDevices
import com.telvafen.syronor.Logger
import common.CommonFunctions
import app.dispatch4.Feature2
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.permission.PermissionRegistry
import app.call2.AudioRouting
import app.call2.AudioRouter as AudioRouterImpl
import app.call2.Telephony
import java.util.Optional
import com.telvafen.syronor.dialer.DialerEventConsumer as AudioRouteDialogConsumer

/**
 * Builds the audio route dialog streams once at construction and keeps its subscriptions until the
 * view model is cleared.
 */
class AudioRouteDialogViewModel(
    val permissionRegistry: PermissionRegistry,
    val audioRouter: AudioRouting,
    val log: Logger,
    telephony: Telephony,
    val context: Context
) : ViewModel() {

    val disposeBag = CompositeDisposable()

    /**
     * Each emission asks for the permission and route state to be re-evaluated.
     */
    @JvmField
    val routeSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Starts empty so subscribers see "no route requested" before any selection.
     */
    val selectedRouteSubject: BehaviorSubject<Optional<AudioRoute>> =
        BehaviorSubject.createDefault(Optional.empty<AudioRoute>())

    val permissionGranted: Observable<*>

    val routeSettled: Observable<*>

    val routeItems: Observable<*>

    init {
        // Relies on the router being the concrete implementation; another AudioRouting fails this
        // cast.
        val router = audioRouter as AudioRouterImpl
        // When the restriction feature is off, the availability stream is skipped and the mapper
        // gets false, which it turns into a permission-granted result.
        val connectPermissionGranted = (if (!router.featureRegistry.isEnabled(Feature2.BtDeviceInfoReadRestriction))
            Observable.just(false)
        else
            (router.deviceSource as BluetoothDevices).observeAvailability())
            .switchMap((RouteStateMapper(this, 1) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>))

        // shared permission state
        val permissionUpdates = connectPermissionGranted.distinctUntilChanged().doOnNext(AudioRouteDialogConsumer(this, 1)).replay(1).refCount()

        // shared dialog state built from the permission state
        val routeStates = permissionUpdates.switchMap(CommonFunctions(this, 20, telephony) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>).distinctUntilChanged().replay(1).refCount()

        // All three outputs derive from the same shared streams, so they stay consistent.
        permissionGranted = permissionUpdates.map(DialerFunctions.permissionFlag)
        routeSettled = routeStates.map(DialerFunctions.routeSettledFlag)
        routeItems = routeStates.map(DialerFunctions.routeItemsList)

        // Keeps route state live even when no view is subscribed.
        disposeBag.add(routeSettled.subscribe())
        disposeBag.add(selectedRouteSubject.subscribe(AudioRouteDialogConsumer(this, 0), RxSchedulers.ON_ERROR_MISSING, RxSchedulers.EMPTY_ACTION))
    }

    /** The audio router, which the picked routes are handed to (DialerEventConsumer). */
    val router: Any get() = audioRouter

    /** Each resume of the dialog asks for the permission and route state again. */
    val resumes: PublishSubject<Unit> get() = routeSubject

    /** The dialog's rows, at every change. */
    @Suppress("UNCHECKED_CAST")
    val routeStates: Observable<List<AudioRouteItem>> get() = routeItems as Observable<List<AudioRouteItem>>

    /** Emits once the route the user picked is reached (or can't be waited for): the dialog closes. */
    val activeRoute: Observable<Boolean>
        get() = Observable.combineLatest(routeSettled, selectedRouteSubject) { settled, picked -> settled == true && picked.isPresent }
            .filter { it }

    /** Whether the Bluetooth warning shows: while the Bluetooth connect permission is not granted. */
    val availableRoutes: Observable<Boolean> get() = permissionGranted.map { it != true }

    /** Asks once for the Bluetooth connect permission where it is needed and not yet granted. */
    val permissionHandler = PermissionHandler()

    inner class PermissionHandler {
        private var asked = false

        fun checkAndRequest(request: (String) -> Unit) {
            val permission = permissions.Permission.BtConnect
            if (asked || !app.permissions.PermissionFilter.INSTANCE(permission) || permissionRegistry.isGranted(permission)) {
                return
            }
            asked = true
            request(permission.manifestName)
        }
    }

    /** The answer to the permission request: the permission and route state are read again. */
    fun permissionResult(result: Any?) {
        routeSubject.onNext(Unit)
    }

    /** The user picked [route]: the audio is switched to it. */
    fun onRouteSelected(route: AudioRoute) {
        selectedRouteSubject.onNext(Optional.of(route))
    }

    /** The warning opens the app's system settings, where the Bluetooth permission can be granted. */
    fun onWarningClicked() {
        val intent = android.content.Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            android.net.Uri.fromParts("package", context.packageName, null)
        ).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun onCleared() {
        // Disposes every subscription added in init.
        disposeBag.clear()
    }

    companion object {
        const val LOG_TAG = "VoipClient.AudioRouteDialogVm"

        /** The log tag under the name the dialog's consumers use. */
        const val TAG = LOG_TAG
    }
}
