package app.forwarding;

import androidx.lifecycle.ViewModel;

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState;
import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType;
import com.telvafen.syronor.forwarding.destcontrol.FwdMode;

import viewmodel.StateSubject;

/**
 * destType starts as AwayExternal and selectedIndex as 0 until set by the caller.
 */
public final class ForwardDestinationViewModel extends ViewModel {

    public ForwardDestinationType destType = ForwardDestinationType.AwayExternal;
    public int selectedIndex;

    public ForwardDestinationState state;
    public final StateSubject mutableState;
    public final StateSubject readOnlyState;

    public ForwardDestinationViewModel() {
        ForwardDestinationState.Companion.getClass();
        this.state = ForwardDestinationStates.createDefault();
        // Both fields point to one subject, so updates pushed through mutableState are also seen
        // by readOnlyState observers.
        StateSubject subject = StateSubject.createWithValue(this.state);
        this.mutableState = subject;
        this.readOnlyState = subject;
    }

    /** The forwarding profile being edited (the screen keeps its id in selectedIndex). */
    public int getProfileId() {
        return selectedIndex;
    }

    public ForwardDestinationType getDestinationType() {
        return destType;
    }

    /** The state as the screen observes it. */
    public StateSubject getStateObservable() {
        return readOnlyState;
    }

    /** A mode picked in the spinner replaces the state's mode and is published to observers. */
    public void setForwardMode(FwdMode mode) {
        state.setMode(mode);
        mutableState.onNext(state);
    }
}
