/*
 * Ties permission results to the activity's lifecycle. The constructor registers this object as an
 * observer of the FragmentActivity, each onStart subscribes a fresh PermissionHandler to the
 * results relay, and each onStop clears that subscription, so results are handled only between
 * start and stop.
 */
package com.telvafen.syronor.util.permissions;

import android.app.Activity;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import callbacks.PermissionHandler;

import app.util.NullChecks;

import disposables.DisposableBag;
import io.reactivex.rxjava3.disposables.Disposable;

import app.util.RxUtils;

import subjects.EventRelay;

public final class PermissionRequester implements DefaultLifecycleObserver {
    public static final String TAG = "Softphone." + PermissionRequester.class.getSimpleName();
    public static int nextRequestCode = 10000;
    public final Activity activity;
    public final SparseArray pendingRequests;
    public final DisposableBag disposables;
    public final EventRelay results;

    public PermissionRequester(Activity activity) {
        NullChecks.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        ((FragmentActivity) activity).getLifecycle().addObserver(this);
        this.pendingRequests = new SparseArray<>();
        this.disposables = new DisposableBag(0);
        this.results = new EventRelay();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        PermissionHandler handler = new PermissionHandler(6, this);
        Disposable subscription = this.results.subscribe(handler);
        RxUtils.addTo(this.disposables, subscription);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Clearing here keeps the next onStart from stacking a second handler on the same relay.
        this.disposables.clear();
    }
}
