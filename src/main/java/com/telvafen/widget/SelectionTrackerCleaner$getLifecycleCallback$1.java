/*
 * Drives a SelectionTrackerCleaner from a lifecycle. On start it registers the cleaner with the
 * fragment's activity and adds two subscriptions over selectionState to the cleaner's bag. On stop
 * it clears the tracker, drops those subscriptions and marks the cleaner inactive. On destroy it
 * also removes the cleaner's lifecycleObserver, logs at Debug and resets the selection to
 * Optional.empty().
 */
package com.telvafen.widget;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.telvafen.syronor.Logger;

import app.desktop.LogLevel;
import common.SelectionSubscriber;

import disposables.DisposableBag;
import disposables.DisposableHandle;

import functions.SelectionConsumer;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

import predicates.ItemSelector;

import app.util.RxUtils;

import tracking.SelectionTrackerCleaner;

public final class SelectionTrackerCleaner$getLifecycleCallback$1 implements DefaultLifecycleObserver {
    public final SelectionTrackerCleaner cleaner;

    public SelectionTrackerCleaner$getLifecycleCallback$1(SelectionTrackerCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        SelectionTrackerCleaner cleaner = this.cleaner;
        cleaner.disposables.clear();
        cleaner.fragment.getLifecycle().b(cleaner.lifecycleObserver);
        cleaner.clearTracker();
        LogLevel logLevel = LogLevel.Debug;
        Logger log = cleaner.log;
        // Writes only when the logger's level sorts at or before Debug in enum order.
        if (log.level.compareTo(logLevel) <= 0) {
            String tag = SelectionTrackerCleaner.TAG;
            log.writer.write(logLevel, tag, "clear tracker");
        }
        // Runs after the bag was cleared above, so the subscriptions made in onStart no longer see
        // this empty value.
        cleaner.selectionState.d(Optional.empty());
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        SelectionTrackerCleaner cleaner = this.cleaner;
        Fragment fragment = cleaner.fragment;
        fragment.requireActivity().W.a(fragment, cleaner);
        ItemSelector selector = ItemSelector.INSTANCE;
        Observable selectionState = cleaner.selectionState;
        DisposableHandle clearing = selectionState.U(selector).r().Q(new SelectionConsumer(21, cleaner));
        DisposableBag disposables = cleaner.disposables;
        // Each onStart adds to the same bag that onStop clears, so a start after a stop does not
        // leave duplicate subscriptions.
        RxUtils.addTo(disposables, clearing);
        SelectionSubscriber subscriber = new SelectionSubscriber(7, cleaner);
        RxUtils.addTo(disposables, cleaner.transitions.Z(selectionState, subscriber).P());
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        String tag = SelectionTrackerCleaner.TAG;
        SelectionTrackerCleaner cleaner = this.cleaner;
        cleaner.clearTracker();
        cleaner.disposables.clear();
        cleaner.setActive(false);
    }
}
