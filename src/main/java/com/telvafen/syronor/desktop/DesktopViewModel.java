/*
 * Drives the desktop screen from several reactive sources. Telephony lines become a shared,
 * replayed stream of calls, and permission requests become a state holder. Refresh events and
 * profile updates are consumed by DesktopFunctions and DesktopConsumers callbacks that receive
 * this view model. The constructor stores each long-lived subscription in the inherited
 * disposables. onCleared also disposes the call manager's subscriptions and completes the state
 * subject.
 */
package com.telvafen.syronor.desktop;

import androidx.recyclerview.widget.m0_2;

import streams.StateStream;
import streams.SwitchedStream;

import ce.DistinctObservable;
import app.reactive.observable.MappedObservable;
import operators.RefCountObservable;
import io.reactivex.rxjava3.observables.ConnectableObservable;
import ce.WrappedObservable;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;
import com.telvafen.util.asserts.Asserts;

import app.shared.Checks;

import base.BaseViewModel;

import subjects.EventRelay;
import subjects.ValueSubject;

import lambdas.Mappers;

import calling.CallManager;
import calling.CallPermissionProcessor;
import calling.DesktopConsumers;
import calling.DesktopFunctions;

import extensions.DisposableExt;
import extensions.SubscribeExt;

import telephony.RegistrationManager;
import telephony.Telephony;
import telephony.TelephonyImpl;

import state.StateHolder;

public final class DesktopViewModel extends BaseViewModel {
    public final EventRelay actionRelay;
    public final Logger log;
    public final CallManager callManager;
    public final CallPermissionProcessor callPermissionProcessor;
    public final RefCountObservable callsObservable;
    public final m0_2 callsLiveData;
    public final m0_2 contactsLiveData;
    public final StateHolder permissionsState;
    public boolean isRegistering;
    public boolean isCallPending;
    public final m0_2 messagesLiveData;
    public final EventRelay refreshRelay;
    public final RegistrationManager registrationManager;
    public final ValueSubject registeredSubject;
    /**
     * Read side of stateSubject, built in the constructor; values are pushed into the subject and
     * observed here.
     */
    public final StateStream stateObservable;
    public final m0_2 stateLiveData;
    public final ValueSubject stateSubject;

    public DesktopViewModel(
            CallManager callManager,
            RegistrationManager registrationManager,
            Logger log,
            Asserts asserts,
            CallPermissionProcessor callPermissionProcessor,
            ProfileRegistry profileRegistry,
            Telephony telephony) {
        super(asserts);

        // Check parameters not null
        Checks.checkNotNull(registrationManager, "registrationManager");
        Checks.checkNotNull(log, "log");
        Checks.checkNotNull(asserts, "asserts");
        Checks.checkNotNull(callPermissionProcessor, "callPermissionProcessor");
        Checks.checkNotNull(profileRegistry, "profileRegistry");
        Checks.checkNotNull(telephony, "telephony");

        // Initialize properties
        this.callManager = callManager;
        this.registrationManager = registrationManager;
        this.log = log;
        this.callPermissionProcessor = callPermissionProcessor;
        this.actionRelay = new EventRelay();
        this.refreshRelay = new EventRelay();
        this.registeredSubject = ValueSubject.withDefault(Boolean.FALSE);
        this.requestSubject = new EventRelay();
        this.callsLiveData = new m0_2();
        this.contactsLiveData = new m0_2();
        this.messagesLiveData = new m0_2();
        this.stateLiveData = new m0_2();
        this.stateSubject = ValueSubject.create();

        // Initialize stateObservable
        DistinctObservable stateFlowable = new DistinctObservable(stateSubject);
        this.stateObservable = new WrappedObservable(stateFlowable).b0();

        // Create callsObservable
        TelephonyImpl telephonyImpl = (TelephonyImpl) telephony;
        RefCountObservable lines = telephonyImpl.lines;
        // Lines are mapped to calls and then switched through the DesktopFunctions built with 2,
        // so each new value replaces the previous inner stream. distinctUntilChanged runs both
        // before and after the switch, so an unchanged call set neither restarts the inner stream
        // nor emits again. replay(1) keeps the latest calls for subscribers that arrive later.
        ConnectableObservable flattenedCalls = new MappedObservable(lines, Mappers.TO_CALLS, 2).distinctUntilChanged()
                .switchMap(new DesktopFunctions(this, 2)).distinctUntilChanged().replay(1);

        // The same replayed source feeds the internal listener subscribed below and anyone who
        // reads this field.
        this.callsObservable = new RefCountObservable(flattenedCalls);

        DesktopFunctions permissionMapper = new DesktopFunctions(this, 1);
        // Requests pushed into requestSubject are turned into permissionsState by the
        // DesktopFunctions built with 1. requestSubject is declared below the constructor, but it
        // is assigned earlier in the constructor, so it is non-null here.
        this.permissionsState = BaseViewModel.toState(this, new SwitchedStream(requestSubject, permissionMapper, 1), 0, 3);

        // Subscribe to refresh
        DisposableExt.add(disposables, refreshRelay.o(new DesktopFunctions(this, 0)).o());

        // Subscribe to callsObservable
        DisposableExt.add(disposables, SubscribeExt.listen(callsObservable, new DesktopConsumers(this, 0), null, 6));

        // Subscribe to profileRegistry
        DisposableExt.add(disposables, SubscribeExt.listen(profileRegistry.observeProfiles(),
                new DesktopConsumers(this, 1), new DesktopConsumers(this, 2), 2));
    }

    // Properties
    public final EventRelay requestSubject;

    /**
     * The call manager's subscriptions are disposed and stateSubject is completed before the base
     * class's onCleared runs.
     */
    @Override
    public final void onCleared() {
        callManager.disposables.dispose();
        stateSubject.complete();
        super.onCleared();
    }
}
