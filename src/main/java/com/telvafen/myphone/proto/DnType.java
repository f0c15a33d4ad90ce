/*
 * Maps protobuf wire numbers to directory-number kinds numbered 0 and then distinct powers of two
 * from 1 to 512. fromValue does the lookup, and the value map and the verifier both delegate to
 * it, so all three agree on which numbers are valid.
 */
package com.telvafen.myphone.proto;

import com.google.protobuf.Internal;


public enum DnType implements Internal.EnumLite {
    None(0),
    Extension(1),
    Queue(2),
    RingGroup(4),
    IVR(8),
    Fax(16),
    Conference(32),
    Parking(64),
    ExternalLine(128),
    SpecialMenu(256),
    Service(512);
    
    private static final Internal.EnumLiteMap internalValueMap = new Internal.EnumLiteMap() {
        @Override
        public DnType findValueByNumber(int number) {
            return DnType.fromValue(number);
        }
    };
    private final int value;

    public static final class DnTypeVerifier implements Internal.EnumVerifier {
        public static final Internal.EnumVerifier INSTANCE = new DnTypeVerifier();

        @Override
        public final boolean isInRange(int number) {
            return fromValue(number) != null;
        }
    }

    private DnType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Matches exact numbers only, so a sum of two kinds such as 3 (1 plus 2), or any negative
     * number, returns null rather than a constant.
     */
    public static DnType fromValue(int value) {
        if (value == 0) {
            return None;
        }
        if (value == 1) {
            return Extension;
        }
        if (value == 2) {
            return Queue;
        }
        if (value == 4) {
            return RingGroup;
        }
        if (value == 8) {
            return IVR;
        }
        if (value == 16) {
            return Fax;
        }
        if (value == 32) {
            return Conference;
        }
        if (value == 64) {
            return Parking;
        }
        if (value == 128) {
            return ExternalLine;
        }
        if (value == 256) {
            return SpecialMenu;
        }
        // The last test is inverted: any number still unmatched that is not 512 falls out as null.
        if (value != 512) {
            return null;
        }
        return Service;
    }

    @Override
    public final int getNumber() {
        return this.value;
    }
}
