/*
 * Builds two lookup tables, indexed by enum ordinal, that turn each FwdMode and each syronor
 * ForwardDestinationType constant into a small positive label for switch statements. Both arrays
 * are sized to their enum's constant count, so every ordinal has a slot and any constant left
 * unlisted reads 0. Each assignment sits in its own try, so a constant absent from the enum at run
 * time raises NoSuchFieldError and leaves its slot 0 without stopping the rest.
 */
package app.forwarding;

import com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType;
import com.telvafen.syronor.forwarding.destcontrol.FwdMode;

public abstract class ForwardDestinationMappings {
    public static final int[] $SwitchMap$com$tcx$syronor$forwarding$destcontrol$FwdMode;
    public static final int[] $SwitchMap$com$tcx$syronor$forwarding$destcontrol$ForwardDestinationType;

    static {
        // IDX_DEFAULT is not listed, so its slot stays 0. The six listed modes take 1 to 6; for
        // example, IDX_EXTENSION reads 3.
        int[] modeMap = new int[FwdMode.values().length];
        try {
            modeMap[FwdMode.IDX_MY_VOICE_MAIL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_SEND_BUSY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_EXTENSION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_SYSTEM_EXTENSION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_MY_MOBILE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_EXTERNAL_NUMBER.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$tcx$syronor$forwarding$destcontrol$FwdMode = modeMap;

        // Internal destinations take 1 to 3 and external ones take 4 to 6; for example,
        // AwayExternal reads 6.
        int[] destTypeMap = new int[ForwardDestinationType.values().length];
        try {
            destTypeMap[ForwardDestinationType.AvailableNoAnswerInternal.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[ForwardDestinationType.AvailableBusyOrUnregisteredInternal.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[ForwardDestinationType.AwayInternal.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[ForwardDestinationType.AvailableNoAnswerExternal.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[ForwardDestinationType.AvailableBusyOrUnregisteredExternal.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[ForwardDestinationType.AwayExternal.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$tcx$syronor$forwarding$destcontrol$ForwardDestinationType = destTypeMap;
    }
}
