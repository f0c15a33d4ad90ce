/*
 * Builds an ordinal-indexed table giving AwayExternal label 1 and AwayInternal label 2. Every
 * other destination type reads 0, and each try lets a constant missing at run time leave its slot
 * 0.
 */
package app.forwarding;

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType;

public abstract class AwayDestinationMappings {
    public static final int[] $SwitchMap$com$tcx$syronor$forwarding$destcontrol$ForwardDestinationType;

    static {
        int[] destTypeMap = new int[ForwardDestinationType.values().length];
        try {
            destTypeMap[ForwardDestinationType.AwayExternal.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[ForwardDestinationType.AwayInternal.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$tcx$syronor$forwarding$destcontrol$ForwardDestinationType = destTypeMap;
    }
}
