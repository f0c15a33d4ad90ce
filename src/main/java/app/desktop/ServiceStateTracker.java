/*
 * Follows the lifecycle of whichever SipService is attached through setService and publishes ON or
 * OFF on sipServiceStartState. displayState is a second subject that starts at ServiceState.Off
 * and that nothing in this class updates; displayStateAlias refers to the same subject.
 */
package app.desktop;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleService;

import com.telvafen.syronor.SipService;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Tracks the attached SipService's lifecycle and publishes ON when it starts and OFF when it
 * stops. The start state begins as OFF.
 */
public final class ServiceStateTracker implements DefaultLifecycleObserver {
    public SipService service;

    public final BehaviorSubject sipServiceStartState = BehaviorSubject.createDefault(SipServiceStartState.OFF);
    public final BehaviorSubject displayState = BehaviorSubject.createDefault(ServiceState.Off);
    public final BehaviorSubject displayStateAlias = displayState;

    public final void setService(SipService sipService) {
        LifecycleService current = service;
        // Swapping services moves the observer from the old lifecycle to the new one; passing the
        // current service again leaves the registration as it is.
        if (current != sipService) {
            LifecycleRegistry lifecycle;
            if (current != null) {
                lifecycle = (LifecycleRegistry) current.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(this);
                }
            }
            service = sipService;
            if (sipService != null) {
                lifecycle = (LifecycleRegistry) sipService.getLifecycle();
                if (lifecycle != null) {
                    // A lifecycle that is already started replays onStart to a newly added
                    // observer, so ON is published at once.
                    lifecycle.addObserver(this);
                }
            }
        }
        // Detaching with null always publishes OFF, even when no service was attached before.
        if (sipService == null) {
            sipServiceStartState.onNext(SipServiceStartState.OFF);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        sipServiceStartState.onNext(SipServiceStartState.ON);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        sipServiceStartState.onNext(SipServiceStartState.OFF);
    }
}
