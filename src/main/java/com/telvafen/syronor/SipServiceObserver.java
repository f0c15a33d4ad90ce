/*
 * Publishes whether a SIP service is running as an ON/OFF state, starting at OFF. setService moves
 * this observer from the previous service's lifecycle to the new one, and that lifecycle's start
 * and stop callbacks then emit ON and OFF. Clearing the service emits OFF directly.
 */
package com.telvafen.syronor;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import core.ServiceState;

import subjects.StateSubject;

public final class SipServiceObserver implements DefaultLifecycleObserver {
    public final StateSubject state;
    public SipService service;

    public SipServiceObserver() {
        ServiceState initial = ServiceState.OFF;
        this.state = StateSubject.createDefault(initial);
    }

    public final void setService(SipService sipService) {
        SipService svc = this.service;
        // Setting the same service again neither removes nor re-adds the observer, so callbacks
        // are not doubled.
        boolean changed = svc != sipService;
        if (changed) {
            if (svc != null) {
                Lifecycle l = svc.getLifecycle();
                if (l != null) {
                    l.removeObserver(this);
                }
            }
            this.service = sipService;
            if (sipService != null) {
                Lifecycle l = sipService.getLifecycle();
                if (l != null) {
                    // If the new service is already started, the lifecycle replays onStart on
                    // registration, so the state turns ON at once.
                    l.addObserver(this);
                }
            }
        }
        // Runs even when nothing changed, so setService(null) always leaves the state at OFF.
        if (sipService == null) {
            ServiceState state = ServiceState.OFF;
            this.state.emit(state);
        }
    }

    @Override // DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        ServiceState state = ServiceState.ON;
        this.state.emit(state);
    }

    @Override // DefaultLifecycleObserver
    public final void onStop(LifecycleOwner owner) {
        ServiceState state = ServiceState.OFF;
        this.state.emit(state);
    }
}
