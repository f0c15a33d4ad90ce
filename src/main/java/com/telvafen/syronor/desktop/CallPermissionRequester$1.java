/*
 * Ties a dialer presenter's permission-request stream to a lifecycle, so requests reach the
 * requester while the owner is started. onStart needs the requester's presenter to be set already.
 * Each start adds one subscription to the requester's results collection, and the next stop clears
 * that collection.
 */
package com.telvafen.syronor.desktop;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.conference.schedule.SwitchingConsumer;
import app.desktop2.DialerPresenter;
import app.desktop2.PermissionLauncher;

import io.reactivex.rxjava3.disposables.Disposable;


public final class CallPermissionRequester$1 implements DefaultLifecycleObserver {
    public final PermissionLauncher $requester;

    public CallPermissionRequester$1(PermissionLauncher requester) {
        this.$requester = requester;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        PermissionLauncher requester = this.$requester;
        DialerPresenter processor = requester.getPresenter();
        // A presenter that is still unset is a setup error and is raised as
        // IllegalArgumentException when the owner starts.
        if (processor == null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Each request (the missing permissions' names) is handed to the requester's launcher.
        SwitchingConsumer handler = new SwitchingConsumer(5, requester);
        Disposable subscription = processor.getPermissionRequests().subscribe(handler);
        requester.getResults().add(subscription);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        this.$requester.getResults().clear();
    }
}
