/*
 * Builds lookup tables for two destination-type enums, the ForwardDestinationType imported from
 * the proto package and the syronor one, and stores each in the field named for it. The proto
 * table is filled at fixed positions rather than by ordinal, so it assumes the proto enum has at
 * least six constants. A shorter enum would make class initialization fail with
 * ArrayIndexOutOfBoundsException, which the NoSuchFieldError catches do not cover. A FwdMode table
 * with its own label order is also built in between.
 */
package app.forwarding;

import com.telvafen.myphone.proto.ForwardDestinationType;
import com.telvafen.syronor.forwarding.destcontrol.FwdMode;

public abstract class LegacyForwardDestinationMappings {
    public static final int[] $SwitchMap$com$tcx$myphone$proto$ForwardDestinationType;
    public static final int[] $SwitchMap$com$tcx$syronor$forwarding$destcontrol$ForwardDestinationType;

    static {
        // Filled by ordinal and stored in the proto field below.
        int[] protoMap = new int[ForwardDestinationType.values().length];
        try {
            // Fixed positions 4 and 5 take labels 1 and 2, then positions 0 to 3 take 3 to 6; for
            // example, the proto constant with ordinal 0 reads 3.
            protoMap[4] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            protoMap[5] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            protoMap[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            protoMap[1] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            protoMap[2] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            protoMap[3] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        // Modes run voice mail 1, extension 2, system extension 3, mobile 4, external number 5,
        // send busy 6 and default 7, an order unlike FwdModeMappings.
        int[] modeMap = new int[FwdMode.values().length];
        try {
            modeMap[FwdMode.IDX_MY_VOICE_MAIL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_EXTENSION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_SYSTEM_EXTENSION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_MY_MOBILE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_EXTERNAL_NUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_SEND_BUSY.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeMap[FwdMode.IDX_DEFAULT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        // The field named for the proto enum is given the proto table; a switch reading it
        // indexes by proto enum ordinals.
        $SwitchMap$com$tcx$myphone$proto$ForwardDestinationType = protoMap;

        // Qualified by full name because the simple name ForwardDestinationType refers to the
        // imported proto enum in this file. The Away types take 1 and 2; for example, AwayInternal
        // reads 2.
        int[] destTypeMap = new int[com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType.values().length];
        try {
            destTypeMap[com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType.AwayExternal.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType.AwayInternal.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType.AvailableBusyOrUnregisteredInternal.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType.AvailableNoAnswerInternal.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType.AvailableBusyOrUnregisteredExternal.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            destTypeMap[com.telvafen.syronor.forwarding.destcontrol.ForwardDestinationType.AvailableNoAnswerExternal.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // The syronor destination-type order here differs from ForwardDestinationMappings, so the
        // same type maps to a different label in each table.
        $SwitchMap$com$tcx$syronor$forwarding$destcontrol$ForwardDestinationType = destTypeMap;
    }
}
