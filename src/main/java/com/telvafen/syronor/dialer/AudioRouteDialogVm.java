/*
 * Builds the audio route streams for a route picker dialog. A Bluetooth info source, chosen once
 * from a feature flag, is switched into routes, and the routes are switched again with the
 * telephony into route state. Both are then mapped into the options, Bluetooth route and speaker
 * route that the view reads. The Bluetooth route stays subscribed for the view model's whole life,
 * and an AudioRouteConsumers callback handles changes to the selected device. Both subscriptions
 * live in one bag, which onCleared disposes.
 */
package com.telvafen.syronor.dialer;

import app.dispatch4.Feature2;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.reactive.observable.MappedObservable;
import operators.RefCountObservable;
import io.reactivex.rxjava3.observables.ConnectableObservable;

import com.telvafen.syronor.Logger;

import functions.RouteStateFunction;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

import app.shared.Checks;

import lambdas.Mappers;

import platform.BluetoothMonitor;

import disposables.DisposableBag;

import app.permission.PermissionRegistry;

import callui.AudioRouteConsumers;
import callui.AudioRouteFunctions;

import extensions.DisposableExt;

import subjects.EventRelay;
import subjects.ValueSubject;

import telephony.AudioRouter;
import telephony.AudioRouterImpl;
import telephony.Telephony;

public final class AudioRouteDialogVm extends ViewModel {
    /**
     * String.concat makes this a value computed at class initialization rather than a compile-time
     * constant.
     */
    public static final String TAG = "3CXPhone.".concat("AudioRouteDialogVm");
    public final PermissionRegistry permissionRegistry;
    public final Context context;
    public final DisposableBag disposables;
    public final AudioRouter audioRouter;
    public final Logger log;
    public final EventRelay routeRequests;
    public final ValueSubject selectedDeviceSubject;
    public final MappedObservable routeOptions;
    public final MappedObservable bluetoothRoute;
    public final MappedObservable speakerRoute;

    public AudioRouteDialogVm(
            PermissionRegistry permissionRegistry,
            AudioRouter audioRouter,
            Logger log,
            Telephony telephony,
            Context context) {
        // require constructor params to not be null
        Checks.checkNotNull(permissionRegistry, "permissionRegistry");
        Checks.checkNotNull(audioRouter, "audioRouter");
        Checks.checkNotNull(log, "log");
        Checks.checkNotNull(telephony, "telephony");

        this.permissionRegistry = permissionRegistry;
        this.audioRouter = audioRouter;
        this.log = log;
        this.context = context;
        this.disposables = new DisposableBag(0);
        this.routeRequests = new EventRelay();

        // initialize selected device subject
        this.selectedDeviceSubject = ValueSubject.withDefault(Optional.empty());

        // bluetooth info source; a constant false while the feature is off
        AudioRouterImpl router = (AudioRouterImpl) audioRouter;
        // The flag is read only here, so toggling it later does not move an existing view model
        // between the constant and the live source.
        Feature2 feature = Feature2.BtDeviceInfoReadRestriction;
        // bluetoothMonitor is cast only when the flag is on, so a monitor of another type fails
        // only in that case. distinctUntilChanged after the switch keeps the doOnNext callback
        // from firing again for equal values, and replay(1) gives late subscribers the latest
        // routes.
        ConnectableObservable routeSource = (!router.features.isEnabled(feature)
                ? Observable.just(Boolean.FALSE)
                : ((BluetoothMonitor) router.bluetoothMonitor).infoReadable)
                .switchMap(new AudioRouteFunctions(this, 1)).distinctUntilChanged()
                .doOnNext(new AudioRouteConsumers(this, 1)).replay(1);
        Observable routes = new RefCountObservable(routeSource);
        // Route state is rebuilt for each routes value, and a new inner stream replaces the
        // previous one on every emission.
        ConnectableObservable routeStateSource = routes.switchMap(new RouteStateFunction(this, 28, telephony)).distinctUntilChanged().replay(1);
        RefCountObservable routeState = new RefCountObservable(routeStateSource);

        // initialize route options
        this.routeOptions = new MappedObservable(routes, Mappers.TO_ROUTE_OPTIONS, 2);

        // initialize bluetooth route
        this.bluetoothRoute = new MappedObservable(routeState, Mappers.TO_BLUETOOTH_ROUTE, 2);

        // set up speaker route
        this.speakerRoute = new MappedObservable(routeState, Mappers.TO_SPEAKER_ROUTE, 2);

        // keep the bluetooth route subscribed
        DisposableExt.add(this.disposables, this.bluetoothRoute.subscribe());

        // react to selected device changes
        DisposableExt.add(this.disposables, this.selectedDeviceSubject.subscribe(new AudioRouteConsumers(this, 0)));
    }

    /**
     * Disposes the bag holding the Bluetooth route subscription and the selected-device
     * subscription made in the constructor.
     */
    @Override
    public final void onCleared() {
        disposables.dispose();
    }
}
