/*
 * Reports whether the app process is in the foreground. The constructor registers the object with
 * the process-wide lifecycle, and its start and stop callbacks push FOREGROUND or BACKGROUND into
 * a subject seeded with BACKGROUND.
 */
package com.telvafen.syronor.app;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.assistant.ForegroundState;

import subjects.ValueSubject;

public final class AppStateObserver implements DefaultLifecycleObserver {

    public final ValueSubject appStateSubject = ValueSubject.createWithValue(ForegroundState.BACKGROUND);
    /**
     * Points to the same subject, so both fields see identical emissions.
     */
    public final ValueSubject appStateView = appStateSubject;

    public AppStateObserver() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        appStateSubject.emit(ForegroundState.FOREGROUND);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        appStateSubject.emit(ForegroundState.BACKGROUND);
    }
}
