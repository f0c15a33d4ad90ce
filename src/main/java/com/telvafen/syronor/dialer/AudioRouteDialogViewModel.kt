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
import app.call2.AudioRouting as AudioRouter
import app.call2.AudioRouter as AudioRouterImpl
import app.call2.ItemFactory as Telephony
import java.util.Optional

/**
 * Builds the audio route dialog streams once at construction and keeps its subscriptions until the
 * view model is cleared.
 */
class AudioRouteDialogViewModel(
    val permissionRegistry: PermissionRegistry,
    val audioRouter: AudioRouter,
    val log: Logger,
    telephony: Telephony,
    val context: Context
) : ViewModel() {

    val disposeBag = CompositeDisposable()

    /**
     * Each emission asks for the permission and route state to be re-evaluated.
     */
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
        // Relies on the router being the concrete implementation; another AudioRouter fails this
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
        val permissionUpdates = connectPermissionGranted.distinctUntilChanged().doOnNext(AudioRouteDialogConsumer(this, 1)).publish().refCount()

        // shared dialog state built from the permission state
        val routeStates = permissionUpdates.switchMap(CommonFunctions(this, 20, telephony)).distinctUntilChanged().publish().refCount()

        // All three outputs derive from the same shared streams, so they stay consistent.
        permissionGranted = permissionUpdates.map(DialerFunctions.permissionFlag)
        routeSettled = routeStates.map(DialerFunctions.routeSettledFlag)
        routeItems = routeStates.map(DialerFunctions.routeItemsList)

        // Keeps route state live even when no view is subscribed.
        disposeBag.a(routeSettled.subscribe())
        disposeBag.a(selectedRouteSubject.subscribe(AudioRouteDialogConsumer(this, 0), RxSchedulers.ON_ERROR_MISSING, RxSchedulers.EMPTY_ACTION))
    }

    override fun onCleared() {
        // Disposes every subscription added in init.
        disposeBag.c()
    }

    companion object {
        const val LOG_TAG = "VoipClient.AudioRouteDialogVm"
    }
}
