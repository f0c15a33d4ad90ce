/*
 * Backs a developer screen for features and remote settings. Input pushed into inputSubject is
 * mapped by an InputMapper into featuresState. Remote settings feed settingsState through a
 * SettingsMapper and featuresObservable through the TO_FEATURES mapper. Track events are passed on
 * from the track manager unchanged. Every stream is built once in the constructor, and both
 * mappers are given this view model.
 */
package com.telvafen.syronor.dev;

import features.FeatureRegistry;

import android.content.Context;

import operators.DistinctObservable;
import operators.MappedObservable;
import operators.RefCountObservable;

import com.telvafen.syronor.SchedulerProvider;
import com.telvafen.util.asserts.Asserts;

import app.shared.Checks;
import common.RemoteSettings;
import common.TrackManager;

import base.BaseViewModel;
import base.ErrorMessageResolver;
import base.TempDirManager;

import subjects.EventRelay;

import lambdas.InputMapper;
import lambdas.Mappers;
import lambdas.SettingsMapper;

import extensions.TransformExt;

import state.StateHolder;

public final class FeaturesDevViewModel extends BaseViewModel {
    public final TempDirManager tempDirManager;
    public final FeatureRegistry featureRegistry;
    public final Context context;
    public final TrackManager trackManager;
    public final RemoteSettings remoteSettings;
    public final ErrorMessageResolver errorMessageResolver;
    public final SchedulerProvider schedulerProvider;
    public final EventRelay inputSubject;
    public final StateHolder featuresState;
    public final RefCountObservable trackEvents;
    public final StateHolder settingsState;
    /**
     * Derived from remote settings, not from featuresState; this class does not link the two.
     */
    public final DistinctObservable featuresObservable;

    public FeaturesDevViewModel(
            TempDirManager tempDirManager,
            FeatureRegistry featureRegistry,
            Context context,
            TrackManager trackManager,
            RemoteSettings remoteSettings,
            ErrorMessageResolver errorMessageResolver,
            SchedulerProvider schedulerProvider,
            Asserts asserts
    ) {
        super(asserts);
        // require constructor params to not be null
        Checks.checkNotNull(tempDirManager, "tempDirManager");
        Checks.checkNotNull(featureRegistry, "featureRegistry");
        Checks.checkNotNull(trackManager, "trackManager");
        Checks.checkNotNull(remoteSettings, "remoteSettings");
        Checks.checkNotNull(errorMessageResolver, "errorMessageResolver");
        Checks.checkNotNull(schedulerProvider, "schedulerProvider");
        Checks.checkNotNull(asserts, "asserts");

        // set params and dependencies to final properties
        this.tempDirManager = tempDirManager;
        this.featureRegistry = featureRegistry;
        this.context = context;
        this.trackManager = trackManager;
        this.remoteSettings = remoteSettings;
        this.errorMessageResolver = errorMessageResolver;
        this.schedulerProvider = schedulerProvider;
        // initialize properties
        this.inputSubject = new EventRelay();
        // connect inputSubject to featuresState
        this.featuresState = BaseViewModel.toState(this, inputSubject.p(new InputMapper(5, this)), 0, 3);
        // connect the trackManager to trackEvents
        this.trackEvents = trackManager.events;
        // connect remote settings to settingsState
        SettingsMapper settingsMapper = new SettingsMapper(2, this);
        // The one settings stream is read twice, for settingsState and for featuresObservable, so
        // both follow the same source.
        RefCountObservable settings = remoteSettings.settings;
        // The trailing 0 and 3 match those used for featuresState, so both state holders are built
        // the same way from their streams.
        this.settingsState = BaseViewModel.toState(this, TransformExt.transform(settings, settingsMapper), 0, 3);
        // connect remote settings to featuresObservable
        this.featuresObservable = new MappedObservable(settings, Mappers.TO_FEATURES, 2).r();
    }
}
