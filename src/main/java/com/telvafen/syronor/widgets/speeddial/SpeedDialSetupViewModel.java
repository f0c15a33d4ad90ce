/*
 * Keeps speed-dial setup work running while the view model lives. Registry changes, events sent to
 * the events relay and profile state updates each have one subscription in the disposables bag,
 * and h() clears all three. Profile states are mapped with a SetupMapper bound to this view model
 * and filtered by SpeedDialFilter before being shared and connected.
 */
package com.telvafen.syronor.widgets.speeddial;

import androidx.lifecycle.ViewModel;

import app.util.NullChecks;

import com.telvafen.syronor.Logger;
import com.telvafen.syronor.ProfileRegistry;

import disposables.DisposableBag;

import io.reactivex.rxjava3.core.Observable;

import rxutil.ProfileRx;
import app.util.RxUtils;

import speeddial.SetupMapper;
import speeddial.SpeedDialFilter;
import app.speeddial.SpeedDialRegistry;
import app.speeddial.SpeedDialRegistryImpl;
import speeddial.WidgetUpdater;

import streams.ConnectedStream;
import streams.SharedStream;

import subjects.EventRelay;
import subjects.StateSubject;

public final class SpeedDialSetupViewModel extends ViewModel {
    public static final String TAG = "Softphone." + SpeedDialSetupViewModel.class.getSimpleName();
    public final SpeedDialRegistry speedDialRegistry;
    public final WidgetUpdater widgetUpdater;
    public final Logger log;
    public final StateSubject stateSubject;
    /**
     * This is the same relay as eventSource, so anything emitted here flows into the SetupMapper
     * chain subscribed below.
     */
    public final EventRelay events;
    public final DisposableBag disposables;

    public SpeedDialSetupViewModel(SpeedDialRegistry speedDialRegistry, WidgetUpdater widgetUpdater, Logger log, ProfileRegistry profileRegistry) {
        NullChecks.checkNotNullParameter(speedDialRegistry, "speedDialRegistry");
        NullChecks.checkNotNullParameter(widgetUpdater, "widgetUpdater");
        NullChecks.checkNotNullParameter(log, "log");
        NullChecks.checkNotNullParameter(profileRegistry, "profileRegistry");
        this.speedDialRegistry = speedDialRegistry;
        this.widgetUpdater = widgetUpdater;
        this.log = log;
        this.stateSubject = StateSubject.g0();
        // The registry must be a SpeedDialRegistryImpl; any other implementation fails this cast
        // at construction.
        SpeedDialRegistryImpl registryImpl = (SpeedDialRegistryImpl) speedDialRegistry;
        EventRelay eventSource = new EventRelay();
        this.events = eventSource;
        SharedStream profileStates = ProfileRx.toObservable(profileRegistry.state).U(new SetupMapper(this, 2)).O(SpeedDialFilter.INSTANCE).L();
        Observable profileUpdates = new ConnectedStream(profileStates);
        this.disposables = new DisposableBag(0);
        // Keeps the registry, the setup events and the profile updates running until cleared.
        RxUtils.addTo(this.disposables, registryImpl.changes.P());
        RxUtils.addTo(this.disposables, eventSource.o(new SetupMapper(this, 0)).o());
        // subscribe() with no consumer discards each value, so any work in this chain happens
        // inside the mapper and filter.
        RxUtils.addTo(this.disposables, profileUpdates.subscribe());
    }

    @Override
    public final void h() {
        this.disposables.clear();
    }
}
