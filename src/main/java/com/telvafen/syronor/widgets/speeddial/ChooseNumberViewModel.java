/*
 * Runs a speed-dial choose pipeline for the life of the view model. Events from a private relay go
 * through SpeedDialMap with a ChooseMapper holding the registry and widget updater,
 * SpeedDialAction.Choose is passed into the chain, and the resulting shared stream is connected in
 * the constructor; h() disposes that connection.
 */
package com.telvafen.syronor.widgets.speeddial;

import androidx.lifecycle.ViewModel;

import app.util.NullChecks;

import disposables.DisposableHandle;

import functions.ChooseMapper;

import mapping.SpeedDialMap;

import speeddial.SpeedDialAction;
import app.speeddial.SpeedDialRegistry;
import speeddial.WidgetUpdater;

import streams.ConnectedStream;
import streams.SharedStream;

import subjects.EventRelay;

public final class ChooseNumberViewModel extends ViewModel {
    public static final String TAG = "Softphone." + ChooseNumberViewModel.class.getSimpleName();
    public final DisposableHandle subscription;

    public ChooseNumberViewModel(SpeedDialRegistry speedDialRegistry, WidgetUpdater widgetUpdater) {
        NullChecks.checkNotNullParameter(speedDialRegistry, "speedDialRegistry");
        NullChecks.checkNotNullParameter(widgetUpdater, "widgetUpdater");
        // The relay is a local, so nothing in this class keeps a reference to push further events
        // into it.
        EventRelay eventSubject = new EventRelay();
        ChooseMapper transformer = new ChooseMapper(speedDialRegistry, 28, widgetUpdater);
        SharedStream shared = new SpeedDialMap(eventSubject, transformer, 1).O(SpeedDialAction.Choose).L();
        this.subscription = new ConnectedStream(shared).P();
    }

    @Override
    public final void h() {
        this.subscription.dispose();
    }
}
