/*
 * Builds one ordinal-indexed table that turns each FwdMode constant into a switch label from 1 to
 * 7. The array is sized to the enum, so any unlisted constant reads 0, and each entry's own try
 * keeps a constant missing at run time from halting the rest.
 */
package app.forwarding;

import com.telvafen.syronor.forwarding.destcontrol.FwdMode;

public abstract class FwdModeMappings {
    public static final int[] $SwitchMap$com$tcx$syronor$forwarding$destcontrol$FwdMode;

    static {
        int[] modeMap = new int[FwdMode.values().length];
        try {
            // Unlike ForwardDestinationMappings, IDX_DEFAULT has a label here, 1, and the other
            // modes follow in a different order.
            modeMap[FwdMode.IDX_DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_SEND_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_MY_VOICE_MAIL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_MY_MOBILE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_EXTENSION.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_EXTERNAL_NUMBER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_SYSTEM_EXTENSION.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$tcx$syronor$forwarding$destcontrol$FwdMode = modeMap;
    }
}
