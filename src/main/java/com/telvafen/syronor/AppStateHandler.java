/*
 * Tracks whether the app process is in the foreground as a boolean state. It registers on the
 * process lifecycle registry and seeds the subject from that registry's state at construction.
 * After that it emits true on start and false on stop, and foregroundChanges is the subject's
 * distinct view.
 */
package com.telvafen.syronor;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import operators.DistinctObservable;

import subjects.StateSubject;

public final class AppStateHandler implements DefaultLifecycleObserver {
    public final StateSubject foreground;
    public final DistinctObservable foregroundChanges;

    public AppStateHandler() {
        LifecycleRegistry lifecycle = ProcessLifecycleOwner.X.U;
        StateSubject subject = StateSubject.create();
        this.foreground = subject;
        DistinctObservable changes = this.foreground.distinct();
        this.foregroundChanges = changes;
        lifecycle.addObserver(this);
        // True when the compared state is STARTED or later; registering just before may already
        // have delivered onStart as catch-up, and the seed then repeats the same value.
        boolean started = lifecycle.c.compareTo(Lifecycle.State.STARTED) >= 0;
        subject.emit(started);
    }

    @Override // DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        Boolean bgnd = Boolean.TRUE;
        this.foreground.emit(bgnd);
    }

    @Override // DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        Boolean bgnd = Boolean.FALSE;
        this.foreground.emit(bgnd);
    }
}
