/*
 * Each createDefault call builds a fresh state with mode IDX_DEFAULT, three null values and all
 * three flags false.
 */
package app.forwarding;

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationState;
import com.telvafen.syronor.forwarding.destcontrol.FwdMode;

public final class ForwardDestinationStates {

    public static ForwardDestinationState createDefault() {
        return new ForwardDestinationState(FwdMode.IDX_DEFAULT, null, null, null, false, false, false);
    }
}
