package app.desktop;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.rx.RxSchedulers;
import reactive.ChatRemote;
import viewmodel.BehaviorSubject;

/**
 * Publishes whether the whole process is in the foreground, meaning at least STARTED, and delivers
 * the changes on the UI scheduler.
 */
public final class LifecycleStateObserver implements DefaultLifecycleObserver {
    public final BehaviorSubject loadingState;
    public final ChatRemote subscription;

    public LifecycleStateObserver() {
        LifecycleRegistry lifecycle = ProcessLifecycleOwner.c0.Z;
        this.loadingState = BehaviorSubject.create();
        this.subscription = this.loadingState.observeOn(RxSchedulers.ui);
        // The subject is seeded right after registering so that subscribers get the current state
        // at once instead of waiting for the next start or stop.
        lifecycle.addObserver(this);
        this.loadingState.onNext(lifecycle.c.compareTo(Lifecycle.State.STARTED) >= 0);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        this.loadingState.onNext(Boolean.TRUE);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.loadingState.onNext(Boolean.FALSE);
    }
}
