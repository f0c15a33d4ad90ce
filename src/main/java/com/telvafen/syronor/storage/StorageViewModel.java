/*
 * Builds the storage screen's streams around a StoragePresenter: a state stream seeded with
 * StorageState.INSTANCE and mapped through a StorageMapper bound to this view model, the
 * presenter's items and updates, and two filtered views of those updates. Commands pushed into the
 * commands relay are handled by a StorageHandler, with failures passed to a StorageErrorHandler.
 * That one subscription lives in the disposables bag, which h() clears.
 */
package com.telvafen.syronor.storage;

import androidx.lifecycle.ViewModel;

import app.util.NullChecks;

import com.telvafen.syronor.Logger;

import disposables.DisposableBag;

import filters.StorageFilters;

import handlers.StorageErrorHandler;
import handlers.StorageHandler;

import io.reactivex.rxjava3.core.Observable;

import presenter.StorageMapper;
import presenter.StoragePresenter;
import presenter.StoragePresenterImpl;

import rxutil.RxOperators;
import app.util.RxUtils;

import state.StorageState;

import streams.ConnectedStream;
import streams.HandledEvents;
import streams.MappedStream;
import streams.SeededStream;
import streams.TransformedStream;

import subjects.EventRelay;
import subjects.StateSubject;

public final class StorageViewModel extends ViewModel {
    public static final String TAG = "Softphone." + StorageViewModel.class.getSimpleName();
    public final StoragePresenter presenter;
    public final Logger log;
    public final DisposableBag disposables;
    public final EventRelay commands;
    public final StateSubject stateSubject;
    public final MappedStream state;
    public final Observable items;
    public final TransformedStream primaryUpdates;
    public final TransformedStream secondaryUpdates;
    public final Observable updates;

    public StorageViewModel(StoragePresenter presenter, Logger log) {
        NullChecks.checkNotNullParameter(presenter, "presenter");
        NullChecks.checkNotNullParameter(log, "log");
        this.presenter = presenter;
        this.log = log;
        this.disposables = new DisposableBag(0);
        this.commands = new EventRelay();
        this.stateSubject = StateSubject.g0();
        StorageState defaultState = StorageState.INSTANCE;
        SeededStream seededState = new SeededStream(this.stateSubject, defaultState, 0);
        StorageMapper mapper = new StorageMapper(this, 2);
        this.state = new MappedStream(seededState, mapper, 1);
        // The presenter must be a StoragePresenterImpl, or construction fails here with a
        // ClassCastException.
        StoragePresenterImpl presenterImpl = (StoragePresenterImpl) presenter;
        this.items = presenterImpl.items;
        StorageFilters primary = StorageFilters.PRIMARY;
        ConnectedStream presenterUpdates = presenterImpl.updates;
        // Both filtered streams and the unfiltered updates field read the same ConnectedStream and
        // differ only in the PRIMARY or SECONDARY filter.
        this.primaryUpdates = new TransformedStream(presenterUpdates, primary, 2);
        StorageFilters secondary = StorageFilters.SECONDARY;
        this.secondaryUpdates = new TransformedStream(presenterUpdates, secondary, 2);
        this.updates = presenterUpdates;
        StorageHandler handler = new StorageHandler(29, this);
        // Commands are handled until cleared; errors go to the error handler.
        RxUtils.addTo(this.disposables, RxOperators.retry(new HandledEvents(2, this.commands, handler, false), new StorageErrorHandler(10, this), null, 6));
    }

    @Override
    public final void h() {
        // Only the command subscription is in this bag; the presenter streams exposed as fields
        // are left as they are.
        this.disposables.clear();
    }
}
