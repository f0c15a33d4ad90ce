/*
 * Publishes whether the whole process is at least STARTED as a stream of Booleans. The stream is a
 * BehaviorSubject seeded from the current process lifecycle state, set true on onStart and false
 * on onStop, and observed on RxSchedulers.ui.
 */
package app.desktop;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.rx.RxSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public final class LifecycleStateObserver implements DefaultLifecycleObserver {
    public final BehaviorSubject loadingState;
    public final Observable subscription;

    public LifecycleStateObserver() {
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        this.loadingState = BehaviorSubject.create();
        this.subscription = this.loadingState.observeOn(RxSchedulers.ui);
        // After addObserver, the current state is pushed explicitly, so subscribers get a value
        // even below STARTED, where no onStart fires; STARTED or RESUMED gives true.
        lifecycle.addObserver(this);
        this.loadingState.onNext(lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0);
    }

    /** Whether the app is in the foreground, on the main thread (the same stream as subscription). */
    public final Observable<Boolean> getAppActiveState() {
        return (Observable<Boolean>) this.subscription;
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
